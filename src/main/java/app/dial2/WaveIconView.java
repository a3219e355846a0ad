/*
 * Draws a wave icon: a horizontal line near the top with a V-shaped dip at the centre reaching the
 * bottom, then a fill of the band beneath that line. The constructor computes the dip geometry
 * once from the width. onDraw reuses one Paint and Path, drawing the stroke first and then the
 * fill over it.
 */
package app.dial2;

import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class WaveIconView extends RelativeLayout {

  public int width;
  public int height;
  public String tintColor;
  public int midX;
  public int strokeWidth;
  public int peakOffset;
  public Paint paint;
  public Path path;

  public WaveIconView(Context context, String tintColor, int width, int height) {
    super(context);
    // Returns before any field is assigned when both dimensions are zero, so every field keeps its
    // Java default.
    if (width == 0 && height == 0) return;
    this.width = width;
    this.height = height;
    // Width 350 gives a unit of 10, a 2 px stroke and a peakOffset of 15, so the V spans x 160 to
    // 190 around midX 175.
    final int strokeWidth = width / 35;
    this.tintColor = tintColor;
    this.midX = width / 2;
    this.strokeWidth = strokeWidth / 4;
    this.peakOffset = strokeWidth * 3 / 2;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Outline.
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tintColor, paint);
    path.reset();
    // The top line sits at y equal to the stroke width, not at 0.
    path.moveTo(0, strokeWidth);
    path.lineTo(midX - peakOffset, strokeWidth);
    // The V's tip stops at height - 1, keeping it inside the bottom row.
    path.lineTo(midX, height - 1);
    path.lineTo(midX + peakOffset, strokeWidth);
    path.lineTo(width, strokeWidth);
    canvas.drawPath(path, paint);
    // Outline fill.
    paint.setStyle(Paint.Style.FILL);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tintColor, paint);
    path.reset();
    path.moveTo(0, strokeWidth);
    path.lineTo(midX - peakOffset, strokeWidth);
    path.lineTo(midX, height - 1);
    path.lineTo(midX + peakOffset, strokeWidth);
    path.lineTo(width, strokeWidth);
    // The fill closes down the right edge and along the bottom. It covers the band below the top
    // line but leaves the V notch unfilled.
    path.lineTo(width, height);
    path.lineTo(0, height);
    path.lineTo(0, strokeWidth);
    canvas.drawPath(path, paint);
  }
}
