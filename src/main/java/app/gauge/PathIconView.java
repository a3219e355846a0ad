/*
 * Draws a vertical line down the view center, broken by three right-facing half circles and ending
 * in a dot. The constructor fixes every y position from height and the stroke from width. onDraw
 * then joins straight segments and arcs from top to bottom, each piece starting about where the
 * previous one ends.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import app.callback.TypefaceListener;

public final class PathIconView extends RelativeLayout implements TypefaceListener {
  public final String colorHex;
  public int stroke;
  public int size;
  public int x;
  public int centerX;
  public int top;
  public int half;
  public int mid;
  public int gap;
  public int y1;
  public int y2;
  public int bottom;
  public RectF rect;
  public Paint paint;
  public Path path;

  public PathIconView(Context context, String colorHex, int width, int height) {
    super(context);
    this.colorHex = colorHex;
    if (width != 0 && height != 0) {
      size = height;
      stroke = width / 60;
      centerX = width / 2;
      top = height / 5;
      mid = height / 2;
      gap = height / 9;
      // With height 360 and width 300: stroke 5, centerX 150, top 72, mid 180, gap 40, y1 240 + 12
      // = 252, y2 342, bottom 350.
      y1 = (height * 2 / 3) + (height / 28);
      y2 = y1 + height / 4;
      bottom = height - stroke * 2;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();
      rect = new RectF();
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth((float) stroke);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    path.reset();
    path.moveTo((float) centerX, 0.0F);
    // The first stub runs from 0 to size/13, about 27.7 at height 360, close to the first arc's
    // top at 72 - 45 = 27.
    path.lineTo((float) centerX, ((float) size) / 13.0F);
    canvas.drawPath(path, paint);
    x = centerX;
    int arcTop = top;
    half = (size / 4) / 2;
    rect.set((float) (x - half), (float) (arcTop - half), (float) (x + half), (float) (arcTop + half));
    // Starting at 270 and sweeping 180 degrees clockwise traces the right half of the circle, from
    // its top to its bottom.
    canvas.drawArc(rect, 270.0F, 180.0F, false, paint);
    path.reset();
    float startX = (float) centerX;
    path.moveTo(startX, (float) (top + half));
    float endX = (float) centerX;
    path.lineTo(endX, (float) (mid - gap));
    canvas.drawPath(path, paint);
    // The second arc's top is mid - gap, where the previous line stopped: its center is 140 + 45 =
    // 185 at height 360, spanning 140..230.
    int secondArcY = (mid - gap) + (((size / 4) / 2));
    half = (size / 4) / 2;
    rect.set((float) (x - half), (float) (secondArcY - half), (float) (x + half), (float) (secondArcY + half));
    canvas.drawArc(rect, 270.0F, 180.0F, false, paint);
    path.reset();
    float startX2 = (float) centerX;
    path.moveTo(startX2, (float) ((mid - gap) + (half * 2)));
    float endX2 = (float) centerX;
    path.lineTo(endX2, (float) y1);
    canvas.drawPath(path, paint);
    int thirdArcY = y1 + ((size / 4) / 2);
    half = (size / 4) / 2;
    rect.set((float) (x - half), (float) (thirdArcY - half), (float) (x + half), (float) (thirdArcY + half));
    canvas.drawArc(rect, 270.0F, 180.0F, false, paint);
    path.reset();
    float startX3 = (float) centerX;
    // y2 equals the third arc's bottom when height/4 is even, for example 342 at height 360.
    path.moveTo(startX3, (float) y2);
    float endX3 = (float) centerX;
    path.lineTo(endX3, (float) bottom);
    canvas.drawPath(path, paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    // A filled circle with radius stroke caps the line at bottom, two strokes above the view edge.
    canvas.drawCircle((float) centerX, (float) bottom, (float) stroke, paint);
  }

  @Override
  public final void applyTypeface(Typeface typeface) {
  }

  @Override
  public final void reloadLabels() {
  }
}
