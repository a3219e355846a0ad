/*
 * Renders a decorative dial of stroked arcs in one colour. The constructor turns the size into
 * radii, stroke widths and three dash effects, and attaches a tap listener unless inactive; onDraw
 * then redraws every arc from these fields on each pass. A single Paint and one RectF are reused
 * for all arcs, so each draw inherits the stroke width, colour and path effect set before it, and
 * nothing resets them between frames; the order of the set calls is part of the picture.
 */
package app.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Draws a fixed set of concentric arcs in the colorHex colour. Stroke sizes come from the width only,
 * while the centre and outer radius come from both sides.
 */
public final class DialGauge extends RelativeLayout implements TypefaceListener {
  public final Context context;
  public DashPathEffect dotDash;
  public DashPathEffect longDash;
  public DashPathEffect shortDash;
  public String colorHex = "";
  public Paint paint;
  public TextPaint textPaint;
  public int centerX;
  public int centerY;
  public boolean selected;
  public boolean highlighted;
  public int outerRadius;
  public int innerRadius;
  public int midRadius;
  public int smallRadius;
  public int arcRadius;
  public int strokeUnit;
  public int strokeWidth;
  public int thinStroke;
  public int thickStroke;
  public int tickOffset;
  /**
   * Scratch bounds reset before each group of arcs; its radius decides which ring the following
   * drawArc calls use.
   */
  public RectF arcBounds;
  public float ratio;
  public float progress;

  /**
   * The inactive flag only decides whether a touch listener is attached.
   */
  public DialGauge(final Context context, final int startx, final int starty,
                   String color, final boolean inactive) {
    super(context);
    this.context = context;
    // A view without a size keeps its fields uninitialised
    if (startx != 0 || starty != 0) {
      colorHex = color;

      // For a 600 by 800 view: strokeUnit 20, centre (300, 400), strokeWidth 10, thinStroke 2,
      // midRadius 150, smallRadius 200, arcRadius 40, thickStroke 60, tickOffset 5.
      strokeUnit = startx / 30;
      centerX = startx / 2;
      centerY = starty / 2;

      outerRadius = 0;
      strokeWidth = (strokeUnit / 2);
      thinStroke = strokeUnit / 7;
      midRadius = startx / 4;
      smallRadius = startx / 3;
      arcRadius = strokeUnit * 2;
      thickStroke = strokeUnit * 3;
      tickOffset = strokeUnit / 4;
      // The radius is bounded by the shorter side; 600 by 800 gives 300 - 10 = 290.
      if (startx < starty)
        outerRadius = centerX - strokeWidth;
      else
        outerRadius = centerY - strokeWidth;

      arcBounds = new RectF();
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

      textPaint.setStyle(Paint.Style.STROKE);
      textPaint.setStrokeWidth(strokeUnit);
      // Each effect alternates an on length with a 10 pixel gap, starting 10 pixels into the
      // pattern.
      dotDash = new DashPathEffect(new float[]{7, 10}, 10);
      longDash = new DashPathEffect(new float[]{20, 10}, 10);
      textPaint.setPathEffect(longDash);
      shortDash = new DashPathEffect(new float[]{2, 10}, 10);

      if (!inactive)
        setOnTouchListener(new ZigzagTapListener(this, context, startx, starty));
    }
  }

  @Override public final void applyTypeface(Typeface typeface) {}

  @Override public final void reloadLabels() {}

  @Override public final void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    // textPaint is used only for the single arc drawn with the long dash on the 258 ring.
    ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);

    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(strokeWidth);

    // Recomputed each frame from outerRadius, giving 290 - 20 - 10 = 260 in the example; the outer
    // rings below are all offsets from it.
    innerRadius = outerRadius - strokeUnit - strokeWidth;

    // Radius innerRadius - strokeWidth + strokeUnit, 270 in the example; angles start at three
    // o'clock and run clockwise, so this half circle spans 260 round to 80 degrees over the right
    // side.
    arcBounds.set(centerX - innerRadius + strokeWidth - strokeUnit, centerY - innerRadius + strokeWidth - strokeUnit,
        centerX + innerRadius - strokeWidth + strokeUnit, centerY + innerRadius - strokeWidth + strokeUnit);

    canvas.drawArc(arcBounds, 260, 180, false, paint);

    paint.setStrokeWidth(strokeUnit);

    // Ring at innerRadius - thinStroke, 258 in the example, shared by the solid 290 degree arc and
    // the dashed textPaint arc that partly covers its gap.
    arcBounds.set(centerX - innerRadius + thinStroke, centerY - innerRadius + thinStroke, centerX + innerRadius - thinStroke,
        centerY + innerRadius - thinStroke);

    canvas.drawArc(arcBounds, 220, 290, false, paint);

    canvas.drawArc(arcBounds, 190, 40, false, textPaint);

    arcBounds.set(centerX - innerRadius + strokeUnit, centerY - innerRadius + strokeUnit,
        centerX + innerRadius - strokeUnit, centerY + innerRadius - strokeUnit);

    paint.setStrokeWidth(thinStroke);

    canvas.drawArc(arcBounds, 130, 320, false, paint);

    arcBounds.set(centerX - innerRadius + arcRadius, centerY - innerRadius + arcRadius,
        centerX + innerRadius - arcRadius, centerY + innerRadius - arcRadius);

    paint.setStrokeWidth(thickStroke);
    canvas.drawArc(arcBounds, 290, 10, false, paint);

    // A tenth of a unit inside the 240 ring, so 238 in the example.
    arcBounds.set(centerX - innerRadius + strokeUnit + (strokeUnit / 10f), centerY - innerRadius + strokeUnit + (strokeUnit / 10f),
        centerX + innerRadius - strokeUnit - (strokeUnit / 10f), centerY + innerRadius - strokeUnit - (strokeUnit / 10f));

    paint.setStrokeWidth(strokeWidth);

    canvas.drawArc(arcBounds, 20, 60, false, paint);

    // Back on the 220 ring; the stroke widths below change while these bounds stay.
    arcBounds.set(centerX - innerRadius + arcRadius, centerY - innerRadius + arcRadius,
        centerX + innerRadius - arcRadius, centerY + innerRadius - arcRadius);

    paint.setStrokeWidth(strokeUnit / 5f);

    canvas.drawArc(arcBounds, 30, 100, false, paint);

    paint.setStrokeWidth(thickStroke);

    canvas.drawArc(arcBounds, 340, 10, false, paint);

    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    // A wider stroke, 30 in the example, for the dotted arc.
    paint.setStrokeWidth(arcRadius - strokeWidth);

    paint.setPathEffect(dotDash);
    canvas.drawArc(arcBounds, 355, 30, false, paint);
    // longDash stays on the paint after this, so the arcs from here until the short dash is set
    // are drawn dashed.
    paint.setPathEffect(longDash);

    paint.setStrokeWidth(thinStroke);
    canvas.drawArc(arcBounds, 300, 40, false, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(strokeWidth);
    // Ring 200 in the example, with the same 300 to 340 degree span as the ring above.
    arcBounds.set(centerX - innerRadius + thickStroke, centerY - innerRadius + thickStroke,
        centerX + innerRadius - thickStroke, centerY + innerRadius - thickStroke);
    canvas.drawArc(arcBounds, 300, 40, false, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(thinStroke);
    // Ring 230 in the example, half a stroke outside the 220 ring.
    arcBounds.set(centerX - innerRadius + arcRadius - strokeWidth, centerY - innerRadius + arcRadius - strokeWidth,
        centerX + innerRadius - arcRadius + strokeWidth, centerY + innerRadius - arcRadius + strokeWidth);
    canvas.drawArc(arcBounds, 300, 40, false, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(strokeUnit / 3f);
    // Ring 210 in the example, sweeping from 350 degrees across the three o'clock point to 50.
    arcBounds.set(centerX - innerRadius + thickStroke - strokeWidth, centerY - innerRadius + thickStroke - strokeWidth,
        centerX + innerRadius - thickStroke + strokeWidth, centerY + innerRadius - thickStroke + strokeWidth);
    canvas.drawArc(arcBounds, 350, 60, false, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

    arcBounds.set(centerX - innerRadius + arcRadius, centerY - innerRadius + arcRadius,
        centerX + innerRadius - arcRadius, centerY + innerRadius - arcRadius);
    paint.setStrokeWidth(strokeUnit / 3f);

    // Three 20 degree ticks covering 200 to 280 degrees with 10 degree gaps, repeated next on the
    // smallRadius ring, which depends on the width only.
    canvas.drawArc(arcBounds, 260, 20, false, paint);
    canvas.drawArc(arcBounds, 230, 20, false, paint);
    canvas.drawArc(arcBounds, 200, 20, false, paint);

    arcBounds.set(centerX - smallRadius, centerY - smallRadius, centerX + smallRadius, centerY + smallRadius);

    canvas.drawArc(arcBounds, 260, 20, false, paint);
    canvas.drawArc(arcBounds, 230, 20, false, paint);
    canvas.drawArc(arcBounds, 200, 20, false, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    // Radius midRadius + strokeUnit, 170 in the example, still at the strokeUnit / 3 width set
    // above.
    arcBounds.set(centerX - midRadius - strokeUnit, centerY - midRadius - strokeUnit,
        centerX + midRadius + strokeUnit, centerY + midRadius + strokeUnit);

    canvas.drawArc(arcBounds, 180, 150, false, paint);

    paint.setStrokeWidth(strokeUnit);

    arcBounds.set(centerX - midRadius, centerY - midRadius, centerX + midRadius, centerY + midRadius);

    canvas.drawArc(arcBounds, 150, 150, false, paint);

    // Inset by strokeWidth on the left and top but only by tickOffset on the right and bottom, so
    // these bounds are off-centre: 160 to 445 across and 260 to 545 down in the example.
    arcBounds.set(centerX - midRadius + strokeWidth, centerY - midRadius + strokeWidth,
        centerX + midRadius - tickOffset, centerY + midRadius - tickOffset);

    // The "#99" prefix gives these three arcs a different colour string from the rest of the dial.
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);

    canvas.drawArc(arcBounds, 160, 15, false, paint);
    canvas.drawArc(arcBounds, 200, 60, false, paint);
    canvas.drawArc(arcBounds, 280, 60, false, paint);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

    paint.setStrokeWidth(strokeUnit / 3f);
    arcBounds.set(centerX - midRadius - strokeUnit, centerY - midRadius - strokeUnit,
        centerX + midRadius + strokeUnit, centerY + midRadius + strokeUnit);

    // Thin 150 degree arc on the 170 ring starting at 350 degrees, followed by a dashed copy on
    // the 150 ring.
    canvas.drawArc(arcBounds, 350, 150, false, paint);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeUnit);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
    paint.setPathEffect(shortDash);
    arcBounds.set(centerX - midRadius, centerY - midRadius, centerX + midRadius, centerY + midRadius);
    // Drawn on the midRadius ring, 150 in the example, at the full strokeUnit width with the short
    // dash.
    canvas.drawArc(arcBounds, 350, 150, false, paint);
  }
}
