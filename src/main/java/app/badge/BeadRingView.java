/*
 * Draws a filled disc with a ring of 21 beads around it. Every third bead is larger, stroked more
 * thickly and placed further out. All sizes derive from unit, one sixtieth of the width, and
 * onDraw recomputes each bead position from its step through the angle helpers on every draw.
 */
package app.badge;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import paint.AngleMath;
import util.LayoutHelper;

public final class BeadRingView extends RelativeLayout {

  public double angle;
  public float x;
  public int unit;
  public Paint spokePaint, dotPaint, ringPaint;
  public int centerX, centerY, radius1, radius2, radius3;

  public BeadRingView(Context context, int width, int height, String col) {
    super(context);
    unit = width / 60;
    centerX = width / 2;
    centerY = height / 2;
    // Width 600 gives unit 10, centerX 300 and radii 190, 210 and 230: the disc, the small beads'
    // track and the large beads' track.
    radius1 = centerX - (unit * 11);
    radius2 = centerX - (unit * 9);
    radius3 = centerX - (unit * 7);

    Paint p = new Paint();                    //Basic Paint Template
    p.setStrokeWidth(3.0f);
    AngleMath.withStyle(p, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
    Path path = new Path();
    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dotPaint.setStyle(Paint.Style.FILL);
    ViewUtils.setPaintColor("#", col, dotPaint);
    dotPaint.setPathEffect(new CornerPathEffect(width / 4));
    dotPaint.setStrokeJoin(Paint.Join.ROUND);
    dotPaint.setStrokeCap(Paint.Cap.ROUND);
    ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(unit * 3);
    ViewUtils.setPaintColor("#", col, ringPaint);
    ringPaint.setPathEffect(new CornerPathEffect(width / 4));
    spokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    spokePaint.setStyle(Paint.Style.STROKE);
    spokePaint.setStrokeWidth(unit * 4);
    ViewUtils.setPaintColor("#", col, spokePaint);
    LayoutHelper.applyCornerEffect(width / 4, spokePaint);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawCircle(centerX, centerY, radius1, dotPaint);
    // i takes 21 values, 0 to 340 in steps of 17. The test picks the seven multiples of 51 (0, 51,
    // ... 306), which get 4-unit circles on radius3 with spokePaint; the other 14 get 3-unit
    // circles on radius2 with ringPaint.
    for (int i = 0; i < 352; i += 17) {
      if (i % 51 == 0) {
        angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
        x = (float) GeometryHelper.sinOffset(angle, radius3, radius3, radius3, centerX, centerX, centerX);
        float y = (float) WaveMath.cosScaleOffset(angle, radius3, radius3, radius3, centerY, centerY, centerY);

        // The stroke is centered on the circle, so at width 600 a radius of 40 with a 40-pixel
        // stroke gives a ring spanning 20 to 60 pixels from the bead center.
        canvas.drawCircle(x, y, unit * 4, spokePaint);
      } else {
        angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
        x = (float) GeometryHelper.sinOffset(angle, radius2, radius2, radius2, centerX, centerX, centerX);
        float y = (float) WaveMath.cosScaleOffset(angle, radius2, radius2, radius2, centerY, centerY, centerY);

        canvas.drawCircle(x, y, unit * 3, ringPaint);

      }
    }

  }
}
