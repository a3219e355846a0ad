/*
 * Draws a filled disc ringed by 30 stroked teeth. On every draw the teeth are built into one
 * shared path from points the angle helpers place at five radii. Every third tooth is taller. Each
 * tooth spans 12 steps and ends where the next lower tooth starts, so the outline runs
 * continuously around the disc. All sizes derive from unit, one sixtieth of the width.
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

public final class GearView extends RelativeLayout {

  /**
   * angle, startX and lastX are fields overwritten on each step, so after a draw they hold the
   * values of the last tooth drawn.
   */
  public double angle;
  public float startX, lastX;
  public int unit;
  public Paint b_fill, b_stroke;
  public Path path;
  public int centerX, centerY, outerRadius, hubRadius, ringRadius, tipRadius, tickRadius;

  public GearView(Context context, int width, int height, String col) {
    super(context);

    unit = width / 60;
    centerX = width / 2;
    centerY = height / 2;

    Paint p = new Paint();
    p.setStrokeWidth(3.0f);
    AngleMath.withStyle(p, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
    path = new Path();

    b_fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    b_fill.setStyle(Paint.Style.FILL);
    b_fill.setColor(Color.parseColor("#" + col));

    b_stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    b_stroke.setStyle(Paint.Style.STROKE);
    // Half a unit, such as 5 pixels at width 600. Integer division gives 0 below width 120, which
    // Android draws as a hairline stroke.
    b_stroke.setStrokeWidth(unit / 2);
    ViewUtils.setPaintColor("#", col, b_stroke);
    b_stroke.setPathEffect(new CornerPathEffect(width / 4));

    // Width 600 gives unit 10 and radii 220 for the disc, 240 and 270 for the short tooth's
    // shoulder and tip, and 260 and 290 for the tall tooth's shoulder and tip.
    outerRadius = centerX - (unit * 8);
    hubRadius = centerX - (unit * 3);
    ringRadius = centerX - (unit * 6);
    tipRadius = centerX - unit;
    tickRadius = centerX - (unit * 4);

    path = new Path();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //=====================================================
    //DRAWS ALL THE GEAR-TEETH
    //=====================================================
    canvas.drawCircle(centerX, centerY, outerRadius, b_fill);
    path.reset();
    // score takes 30 values, 0 to 348 in steps of 12. The test picks the ten multiples of 36, so
    // one tooth in three is tall.
    for (int score = 0; score < 360; score = score + 12) {
      if (score % 36 == 0) { //Adds weights to alternating teeth
        angle = AngleMath.toRadians(score, score, score, Math.PI, 180.0);
        startX = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        float startY = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        // Each tooth steps out from the disc rim to a shoulder at score, rises to a tip at
        // score-6, falls to a shoulder at score-12 and steps back to the rim. Tall teeth use
        // tickRadius and tipRadius; short ones use ringRadius and hubRadius.
        path.moveTo(startX, startY);
        lastX = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        float lastY = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        angle = AngleMath.toRadians(score - 6, score - 6, score - 6, Math.PI, 180.0);
        lastX = (float) GeometryHelper.sinOffset(angle, tipRadius, tipRadius, tipRadius, centerX, centerX, centerX);
        lastY = (float) WaveMath.cosScaleOffset(angle, tipRadius, tipRadius, tipRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        angle = AngleMath.toRadians(score - 12, score - 12, score - 12, Math.PI, 180.0);
        lastX = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        lastY = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        lastX = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        lastY = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        // path is reset only before the loop, so each drawPath strokes every tooth added so far.
        // The last of the 30 calls strokes the complete outline.
        canvas.drawPath(path, b_stroke);
      } else {
        angle = AngleMath.toRadians(score, score, score, Math.PI, 180.0);
        startX = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        float startY = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        path.moveTo(startX, startY);
        lastX = (float) GeometryHelper.sinOffset(angle, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX);
        float lastY = (float) WaveMath.cosScaleOffset(angle, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        angle = AngleMath.toRadians(score - 6, score - 6, score - 6, Math.PI, 180.0);
        lastX = (float) GeometryHelper.sinOffset(angle, hubRadius, hubRadius, hubRadius, centerX, centerX, centerX);
        lastY = (float) WaveMath.cosScaleOffset(angle, hubRadius, hubRadius, hubRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        angle = AngleMath.toRadians(score - 12, score - 12, score - 12, Math.PI, 180.0);
        lastX = (float) GeometryHelper.sinOffset(angle, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX);
        lastY = (float) WaveMath.cosScaleOffset(angle, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        lastX = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        lastY = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, b_stroke);

      }
    }
  }
}
