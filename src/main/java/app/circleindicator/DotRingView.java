/*
 * Draws a ring indicator in colorHex: two thin concentric circles and nine thick arcs around them.
 * The constructor derives every size from width alone, so the drawing assumes a square view.
 * Unless noTouch is set, it attaches a DotTouchListener, which writes the touch and flag fields.
 */
package app.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import app.callback.TypefaceListener;

public final class DotRingView extends RelativeLayout implements TypefaceListener {
  public final Context context;
  public final String colorHex;
  public int radius;
  public int center;
  public int strokeWidth;
  public Paint paint;
  public RectF bounds;
  public int tick;
  public boolean cancelled;
  public boolean triggered;
  public float touchX;
  public float touchY;

  public DotRingView(Context context, int width, int height, String colorHex, boolean noTouch) {
    super(context);
    this.context = context;
    this.colorHex = colorHex;
    if (width != 0 || height != 0) {
      strokeWidth = width / 40;
      radius = width  >>  1;
      center = radius;
      bounds = new RectF();
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // The arc bounds are pulled in by a third of the stroke plus two strokes so the wide arcs
      // stay inside the view; width 400 gives strokeWidth 10, inset 3 + 20 = 23 and bounds
      // 23..377.
      int inset = strokeWidth / 3 + strokeWidth * 2;
      float edge = (float) inset;
      bounds.set(edge, edge,
          (float) (width - inset), (float) (width - inset));
      if (!noTouch) {
        setOnTouchListener(new DotTouchListener(this, context, width, height));
      }
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(((float) strokeWidth) / 2.0F);
    float ringRadius = (float) radius;
    canvas.drawCircle(ringRadius, ringRadius, ringRadius - (((float) center) / 40.0F), paint);
    // At width 400 the outer circle has radius 200 - 5 = 195 and the inner one 200 - 40 + 5 = 165.
    float innerRing = (ringRadius - (((float) center) / 5.0F)) + (((float) strokeWidth) / 2.0F);
    canvas.drawCircle(ringRadius, ringRadius, innerRing, paint);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth((float) (strokeWidth * 4));
    // tick is reset on each pass so the arcs start at 0 degrees; nine steps of 40 cover the full
    // 360, leaving a 10-degree gap after each 30-degree arc.
    tick = 0;
    for (int i2 = 0; i2 < 9; i2++) {
      canvas.drawArc(bounds, (float) tick, 30.0F, false, paint);
      tick += 40;
    }
  }

  @Override
  public final void applyTypeface(Typeface typeface) {
  }

  @Override
  public final void reloadLabels() {
  }
}
