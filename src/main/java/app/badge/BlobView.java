/*
 * Fills one rounded-square blob built once in the constructor. Four quadratic curves join corners
 * that are set in by inset on both axes, and each curve bows out toward the midpoint of a view
 * edge.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import paint.AngleMath;

public final class BlobView extends RelativeLayout {
  public int unit;
  public Paint fillPaint;
  public Path blobPath;
  public int inset;

  public BlobView(Context context, int layoutWidth, int layoutHeight, String backgroundColorCode) {
    super(context);
    this.unit = layoutWidth / 60;

    int centerX = layoutWidth / 2;
    int centerY = layoutHeight / 2;

    Paint paint = new Paint();
    paint.setStrokeWidth(3.0f);
    AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
    Path pathLine = new Path();

    inset = unit * 8;

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setStrokeWidth(unit / 2);
    fillPaint.setColor(Color.parseColor("#" + backgroundColorCode));

    blobPath = new Path();
    blobPath.moveTo(inset, inset);
    // Width and height 600 give unit 10 and inset 80. A quadratic curve reaches halfway to its
    // control point at its middle, so the top edge bulges up to y 40, half the inset.
    blobPath.quadTo(centerX, 0, layoutWidth - inset, inset);
    blobPath.quadTo(layoutWidth, centerY, layoutWidth - inset, layoutHeight - inset);
    blobPath.quadTo(centerX, layoutHeight, inset, layoutHeight - inset);
    blobPath.quadTo(0, centerY, inset, inset);
    blobPath.close();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawPath(blobPath, fillPaint);
  }
}
