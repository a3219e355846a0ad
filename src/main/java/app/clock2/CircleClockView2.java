/*
 * Draws a clock tile: a blue rounded rectangle that fills the view, a black disc with a white
 * stroked mark on its left, and a bold line of text reading hour:minute, then the upper-cased
 * AM/PM string. onDraw only reads the time strings. A ClockFieldsUpdater is given this view and is
 * posted 350 ms after construction or after startUpdates. A CenterZoneTouchListener is attached
 * with this view. Preview instances show fixed text and register neither the updater nor the
 * listener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class CircleClockView2 extends RelativeLayout implements TimeWidget {
  public Context context;
  /**
   * One fortieth of the parent width, using integer division; for example, width 1080 gives 27.
   * The circle, the stroke and the corner radius are all multiples of it.
   */
  public int unitSize;
  public Typeface typeface;
  public Paint paint;
  public TextPaint textPaint;
  public String amPmText = "";
  public int height;
  public int width;
  public String hourText = "";
  public String minuteText = "";
  public Path path;
  public String format;
  public CornerPathEffect cornerEffect;
  public Calendar calendar;
  public float touchY;
  public float touchX;
  public boolean longPressed;
  public boolean cancelled;

  public CircleClockView2(Context context, int parentWidth, int parentHeight, boolean isFake) {
    super(context);
    this.context = context;
    calendar = Calendar.getInstance();
    // Sizes, paints and the path are created only when at least one dimension is nonzero; with
    // both zero they stay null or 0.
    if (parentWidth != 0 || parentHeight != 0) {
      unitSize = parentWidth / 40;
      width = parentWidth;
      height = parentHeight;
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      // unitSize / 2 is integer division before it widens to float, so unitSize 27 gives a stroke
      // of 13, not 13.5.
      textPaint.setStrokeWidth(unitSize / 2);
      // Text size is 45% of the parent height; for example, height 400 gives 180.
      textPaint.setTextSize(45 * parentHeight / 100f);
      textPaint.setColor(Color.BLACK);
      textPaint.setTextAlign(Paint.Align.CENTER);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      cornerEffect = new CornerPathEffect(8 * unitSize);
      path = new Path();
      if (isFake) {
        hourText = "09";
        minuteText = "26";
        amPmText = "AM";
      } else {
        // new Handler() binds to the constructing thread's Looper, so the updater runs on that
        // thread after 350 ms.
        new Handler().postDelayed(new ClockFieldsUpdater(this), 350);
        setOnTouchListener(new CenterZoneTouchListener(this, this.context, parentWidth, parentHeight));
      }
    }
  }

  @Override
  public final void setTypeface3(Typeface typeface) {
    // this view always draws with its own bold typeface
  }

  @Override
  public final void refreshTime() {
    // nothing to refresh
  }

  @Override
  public final void startUpdates() {
    new Handler().postDelayed(new ClockFieldsUpdater(this), 350);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    textPaint.setTypeface(typeface);

    paint.setStyle(Paint.Style.FILL);
    paint.setPathEffect(cornerEffect);
    paint.setColor(Color.parseColor("#1e81d6"));
    // The path outlines the whole view. The corner effect rounds its corners with radius 8 ×
    // unitSize, which is 216 when unitSize is 27.
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(width, 0);
    path.lineTo(width, height);
    path.lineTo(0, height);
    path.lineTo(0, 0);
    canvas.drawPath(path, paint);

    paint.setColor(Color.BLACK);
    // Disc centred 6 units from the left at mid-height with radius 5 units, so it spans x from 1
    // to 11 units.
    canvas.drawCircle(unitSize * 6, height / 2f, unitSize * 5, paint);

    // The corner effect is cleared so the white mark keeps sharp corners. This stroke width is
    // computed in float, unlike the text paint's.
    paint.setPathEffect(null);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(unitSize / 2f);
    path.reset();
    // Both helper calls get the same arguments, with a straight segment to (7 units, mid-height)
    // drawn between them.
    GeometryHelper.moveToOffset(unitSize * 3, 2f, height / 2f, path, unitSize * 5);
    path.lineTo(unitSize * 7, height / 2f);
    WaveMath.lineToDivided(unitSize * 3, 2f, height / 2f, path, unitSize * 5);
    canvas.drawPath(path, paint);

    textPaint.setTypeface(typeface);
    path.reset();
    // The text path starts 9 units in at 70% of the height. With CENTER alignment the text is
    // centred along the path's length.
    path.moveTo(unitSize * 9, height * 70 / 100f);
    // The string is appended to the builder that AngleMath.lineToAndBuilder returns for this same
    // path; the preview text reads "09:26 AM".
    canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height * 70, 100f, path, width)
            .append(hourText).append(":").append(minuteText).append(" ")
            .append(amPmText.toUpperCase()).toString(),
        path, 0, 0, textPaint);
  }

}
