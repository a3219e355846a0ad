/*
 * Draws the left-right mirror of the marker icon. Every outline x is width minus the unmirrored
 * coordinate, and the ring centre moves left of the middle instead of right. Geometry is computed
 * once in the constructor. onDraw reuses one Paint, Path and RectF and draws in order: outline,
 * fill, a black disk, then the ring, with each step overwriting what lies under it.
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

public final class MirroredMarkerIconView extends RelativeLayout {

  public int width;
  public int height;
  public int strokeWidth;
  public String tintColor;
  public int centerX;
  public int centerY;
  public int radius;
  public int tipOffset;
  public Paint paint;
  public Path path;
  public RectF bounds;

  public MirroredMarkerIconView(Context context, String tintColor, int width, int height) {
    super(context);
    // Returns before any field is assigned when both dimensions are zero, so every field keeps its
    // Java default.
    if (width == 0 && height == 0) return;
    this.width = width;
    this.height = height;
    final int strokeWidth = width / 15;
    // Unlike the unmirrored marker, the full unit is stored here and divided by four only when
    // drawing. Width 150 stores 10 and draws a 2 px stroke.
    this.strokeWidth = strokeWidth;
    this.tintColor = tintColor;
    // The ring centre shifts left of the middle by the unit, so width 150 gives 65.
    final int centerX = (width / 2) - strokeWidth;
    final int centerY = height * 3 / 4;
    final int radius = WaveMath.subMulDiv(strokeWidth, 7, 2, width / 2);
    this.centerX = centerX;
    this.centerY = centerY;
    this.radius = radius;
    this.tipOffset = strokeWidth * 3 / 2;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    bounds = new RectF();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Outline.
    paint.setStrokeWidth(strokeWidth / 4);
    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tintColor, paint);
    path.reset();
    // The outline starts at the top-right corner and steps in by tipOffset, 15 for width 150.
    path.moveTo(width, 0);
    path.lineTo(width - tipOffset, tipOffset);
    path.lineTo(width - tipOffset, height / 2);
    path.lineTo(0, height - tipOffset);
    canvas.drawPath(path, paint);
    // Outline fill.
    paint.setStyle(Paint.Style.FILL);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tintColor, paint);
    path.reset();
    path.moveTo(width, 0);
    path.lineTo(width - tipOffset, tipOffset);
    path.lineTo(width - tipOffset, height / 2);
    path.lineTo(0, height - tipOffset);
    path.lineTo(0, height);
    path.lineTo(width, height);
    // Closes the fill down the bottom and right edges, covering the area below and right of the
    // outline.
    path.lineTo(width, 0);
    canvas.drawPath(path, paint);
    // Remove the center and then draw the Dial outline.
    paint.setColor(Color.BLACK);
    bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    canvas.drawArc(bounds, 0, 360, false, paint);
    // Dial.
    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tintColor, paint);
    canvas.drawArc(bounds, 0, 360, false, paint);
  }
}
