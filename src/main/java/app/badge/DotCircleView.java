/*
 * Draws a filled disc with 21 equal dots in the same color spaced around it. Dot positions are
 * computed anew on every draw from each step's angle through the angle helpers, and all sizes
 * derive from unit, one sixtieth of the width.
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

public final class DotCircleView extends RelativeLayout {

  public double angle;
  public float x;
  public int unit;
  public Paint centerPaint, dotPaint;
  public int centerX, centerY, radius, radius2;

  public DotCircleView(Context context, int width, int height, String col) {
    super(context);

    unit = width / 60;
    centerX = width / 2;
    centerY = height / 2;

    // Width 600 gives unit 10, a disc of radius 190 and a dot track of 210. With a dot radius of
    // 50, each dot spans 160 to 260 from the center and overlaps the disc rim.
    radius = centerX - (unit * 11);
    radius2 = centerX - (unit * 9);

    Paint p = new Paint();
    p.setStrokeWidth(3.0f);
    AngleMath.withStyle(p, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
    Path path = new Path();

    centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    centerPaint.setStyle(Paint.Style.FILL);
    ViewUtils.setPaintColor("#", col, centerPaint);
    centerPaint.setPathEffect(new CornerPathEffect(width / 4));
    centerPaint.setStrokeJoin(Paint.Join.ROUND);
    centerPaint.setStrokeCap(Paint.Cap.ROUND);

    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dotPaint.setStyle(Paint.Style.FILL);
    ViewUtils.setPaintColor("#", col, dotPaint);

  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawCircle(centerX, centerY, radius, centerPaint);
    // i runs from 0 to 340 in steps of 17, giving 21 dots. Because the last step is 340, step 0
    // follows after a gap of 20 rather than 17.
    for (int i = 0; i < 352; i = i + 17) {
      angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
      x = (float) GeometryHelper.sinOffset(angle, radius2, radius2, radius2, centerX, centerX, centerX);
      float y = (float) WaveMath.cosScaleOffset(angle, radius2, radius2, radius2, centerY, centerY, centerY);

      canvas.drawCircle(x, y, unit * 5, dotPaint);
    }
  }
}
