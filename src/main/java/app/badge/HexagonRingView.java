/*
 * Draws a hexagon with a white border: first a stroked hexagon in opaque white, then a slightly
 * smaller filled hexagon in the given color on top. Both go through drawHexagon, which rebuilds
 * the one shared path on each call, and onDraw reconfigures the one shared paint before each call.
 */
package app.badge;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class HexagonRingView extends RelativeLayout {
  public String colorCode;
  public int strokeWidth;

  public Paint paint;
  public Path path;
  public int centerX;
  public int centerY;
  public int radiusOuter, radiusInner;

  public HexagonRingView(Context context, int layoutWidth, int layoutHeight, String backgroundColorCode, int stroke) {
    super(context);
    this.colorCode = backgroundColorCode;
    this.strokeWidth = stroke;
    centerX = layoutWidth / 2;
    centerY = layoutHeight / 2;
    // Layout width 600 and stroke 20 give centerX 300, outer radius 290 and inner radius 280. The
    // white stroke spans 280 to 300, and the fill covers its inner half, leaving roughly a
    // 10-pixel white band.
    radiusOuter = centerX - (stroke / 2);
    radiusInner = centerX - stroke;

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setPathEffect(new CornerPathEffect(15));

    path = new Path();
  }

  public final void drawHexagon(Canvas canvas, float cx, float cy, float radius, Paint p) {
    // Resetting the shared path first means each call draws only its own six vertices.
    path.reset();

    double angle = layout.LayoutHelper.toRadians(-90, -90, Math.PI, 180.0);
    double x = ViewUtils2.shiftedCosine(angle, radius, radius, cx, cx);
    double y = WaveMath.sinScaleOffsetRad(angle, radius, radius, cy, cy);
    path.moveTo((float) x, (float) y);

    // Vertices sit 60 steps apart starting from -90, giving six corners; close() then adds the
    // sixth edge.
    for (int i = 1; i < 6; i++) {
      angle = layout.LayoutHelper.toRadians((i * 60) - 90, (i * 60) - 90, Math.PI, 180.0);
      x = ViewUtils2.shiftedCosine(angle, radius, radius, cx, cx);
      y = WaveMath.sinScaleOffsetRad(angle, radius, radius, cy, cy);
      path.lineTo((float) x, (float) y);
    }

    path.close();
    canvas.drawPath(path, p);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);

    paint.setColor(Color.parseColor("#FFFFFF"));
    drawHexagon(canvas, centerX, centerY, radiusOuter, paint);

    // FILL keeps the stroke width set above, which fills ignore; the fill color is then derived
    // from colorCode through ViewHelper.
    paint.setStyle(Paint.Style.FILL);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
    drawHexagon(canvas, centerX, centerY, radiusInner, paint);
  }
}
