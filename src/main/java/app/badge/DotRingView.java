/*
 * Draws a filled disc with 18 evenly stepped ornaments around it, all recomputed on every draw:
 * six pointed stroked tabs and, between them, twelve pairs of a stroked ring and a filled dot.
 * Every radius and size derives from unit, one sixtieth of the width, and each point comes from
 * the angle helpers given a step and one of four radii.
 */
package app.badge;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import paint.AngleMath;

public final class DotRingView extends RelativeLayout {
  public double angle;
  public float x, lastX;
  public int unit;
  public int centerX, centerY, radius1, radius2, radius3, radius4;
  public Paint outsidePaint, circlePaint;
  public Path spokePath;

  public DotRingView(Context context, int width, int height, String col) {
    super(context);
    unit = width / 60;
    centerX = width / 2;
    centerY = height / 2;

    // Width 600 gives unit 10 and radii 190 for the disc, 290 for the tab tip, 230 for the rings
    // and tab base, and 280 for the tab shoulders.
    radius1 = centerX - (unit * 11);
    radius2 = centerX - unit;
    radius3 = centerX - (unit * 7);
    radius4 = centerX - (unit * 2);

    Paint p = new Paint();                    //Basic Paint Template
    p.setStrokeWidth(3.0f);
    AngleMath.withStyle(p, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
    new Path();

    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(Color.parseColor("#" + col));

    outsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    outsidePaint.setStyle(Paint.Style.STROKE);
    outsidePaint.setStrokeWidth(unit);
    ViewUtils.setPaintColor("#", col, outsidePaint);
    outsidePaint.setPathEffect(new CornerPathEffect(width / 4));

    // This path is reused across draws; onDraw resets it once per frame, not once per tab.
    spokePath = new Path();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //======================================================
    //DRAWS THE ROUND BASE
    //======================================================
    canvas.drawCircle(centerX, centerY, radius1, circlePaint);
    spokePath.reset();
    // score takes 18 values from 0 to 340. The six multiples of 60 become tabs and the other
    // twelve become ring-and-dot pairs.
    for (int score = 0; score < 360; score += 20) {
      // A tab rises from radius3 at step score+34 to a shoulder on radius4, peaks on radius2 at
      // score+30, drops back to radius4 at score+26 and returns to radius3. For score 0 it
      // therefore spans steps 26 to 34, centered on 30.
      if (score % 60 == 0) {
        angle = AngleMath.toRadians(34 + score, 34 + score, 34 + score, Math.PI, 180.0);
        x = (float) GeometryHelper.sinOffset(angle, radius3, radius3, radius3, centerX, centerX, centerX);
        float y = (float) WaveMath.cosScaleOffset(angle, radius3, radius3, radius3, centerY, centerY, centerY);
        spokePath.moveTo(x, y);
        lastX = (float) GeometryHelper.sinOffset(angle, radius4, radius4, radius4, centerX, centerX, centerX);
        y = (float) WaveMath.cosScaleOffset(angle, radius4, radius4, radius4, centerY, centerY, centerY);
        spokePath.lineTo(lastX, y);
        angle = AngleMath.toRadians(34 + score - 4, 34 + score - 4, 34 + score - 4, Math.PI, 180.0);
        lastX = (float) GeometryHelper.sinOffset(angle, radius2, radius2, radius2, centerX, centerX, centerX);
        y = (float) WaveMath.cosScaleOffset(angle, radius2, radius2, radius2, centerY, centerY, centerY);
        spokePath.lineTo(lastX, y);
        angle = AngleMath.toRadians(34 + score - 8, 34 + score - 8, 34 + score - 8, Math.PI, 180.0);
        lastX = (float) GeometryHelper.sinOffset(angle, radius4, radius4, radius4, centerX, centerX, centerX);
        y = (float) WaveMath.cosScaleOffset(angle, radius4, radius4, radius4, centerY, centerY, centerY);
        spokePath.lineTo(lastX, y);
        lastX = (float) GeometryHelper.sinOffset(angle, radius3, radius3, radius3, centerX, centerX, centerX);
        y = (float) WaveMath.cosScaleOffset(angle, radius3, radius3, radius3, centerY, centerY, centerY);
        spokePath.lineTo(lastX, y);
        // spokePath is not reset inside the loop, so each call strokes every tab added so far and
        // earlier tabs are stroked again. The final call covers all six.
        canvas.drawPath(spokePath, outsidePaint);
      } else {
        angle = AngleMath.toRadians(score, score, score, Math.PI, 180.0);
        x = (float) GeometryHelper.sinOffset(angle, radius3, radius3, radius3, centerX, centerX, centerX);
        float y = (float) WaveMath.cosScaleOffset(angle, radius3, radius3, radius3, centerY, centerY, centerY);
        canvas.drawCircle(x, y, unit * 3, outsidePaint);
        // The filled dot sits 30 steps past its ring, on radius1, which is the disc rim. At width
        // 600 a dot of radius 40 in the disc's own paint bulges the disc outward.
        angle = AngleMath.toRadians(30 + score, 30 + score, 30 + score, Math.PI, 180.0);
        x = (float) GeometryHelper.sinOffset(angle, radius1, radius1, radius1, centerX, centerX, centerX);
        y = (float) WaveMath.cosScaleOffset(angle, radius1, radius1, radius1, centerY, centerY, centerY);
        canvas.drawCircle(x, y, unit * 4, circlePaint);

      }
    }
  }
}
