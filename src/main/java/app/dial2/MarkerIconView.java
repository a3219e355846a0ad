/*
 * Draws a marker icon: a stroked outline from the top-left corner that steps in, runs down and
 * slants to the right edge, a fill of the area below and left of it, and a ring near the lower
 * middle. The constructor derives all geometry once from the view size. onDraw reuses one Paint,
 * Path and RectF, switching the shared paint's style and colour between steps, so the order of
 * those steps decides what ends up on top.
 */
package app.dial2;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class MarkerIconView extends RelativeLayout {

  public int width;
  public int height;
  public String tintColor;
  public int centerX;
  public int centerY;
  public int radius;
  public int strokeWidth;
  public int tipOffset;
  public Paint paint;
  public Path path;
  public RectF bounds;

  public MarkerIconView(Context context, String tintColor, int width, int height) {
    super(context);
    // Returns before any field is assigned when both dimensions are zero, so every field keeps its
    // Java default.
    if (width == 0 && height == 0) return;
    this.width = width;
    this.height = height;
    // Base unit for the geometry: width 150 gives 10, so centerX is 85 (75 + 10) and tipOffset 15,
    // while the stored stroke width is only 10 / 4 = 2.
    final int strokeWidth = width / 15;
    this.tintColor = tintColor;
    final int centerX = (width / 2) + strokeWidth;
    // The ring centre sits three quarters of the way down, so height 200 gives 150.
    final int centerY = height * 3 / 4;
    final int radius = WaveMath.subMulDiv(strokeWidth, 7, 2, width / 2);
    this.centerX = centerX;
    this.centerY = centerY;
    this.radius = radius;
    this.strokeWidth = strokeWidth / 4;
    this.tipOffset = strokeWidth * 3 / 2;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    bounds = new RectF();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Outline.
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tintColor, paint);
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(tipOffset, tipOffset);
    path.lineTo(tipOffset, height / 2);
    // The outline stops tipOffset above the bottom-right corner. The fill below reuses these four
    // points and closes along the right and bottom edges.
    path.lineTo(width, height - tipOffset);
    canvas.drawPath(path, paint);
    // Outline fill.
    paint.setStyle(Paint.Style.FILL);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tintColor, paint);
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(tipOffset, tipOffset);
    path.lineTo(tipOffset, height / 2);
    path.lineTo(width, height - tipOffset);
    path.lineTo(width, height);
    path.lineTo(0, height);
    path.lineTo(0, 0);
    canvas.drawPath(path, paint);
    // Clear the center of the Dial.
    paint.setColor(Color.BLACK);
    bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    canvas.drawArc(bounds, 0, 360, false, paint);
    // Dial.
    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tintColor, paint);
    canvas.drawArc(bounds, 0, 360, false, paint);
  }
}
