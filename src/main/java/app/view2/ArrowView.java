/*
 * Strokes an open outline in colorHex that runs from the top-left corner along a ledge one unit
 * down, dips into a flat trough between the width's thirds near the bottom edge, and climbs back
 * to the top-right corner. Every measure is fixed in the constructor from the size, and onDraw
 * only rebuilds the path from those fields.
 */
package app.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ArrowView extends RelativeLayout implements TypefaceListener {

  public Paint paint;
  public int width;
  public int height;
  public Path path;
  public String colorHex;
  public int unit;
  public int halfUnit;
  public int tripleUnit;
  public int third;
  public int twoThirds;

  /**
   * With width 600 the fields become unit 10, halfUnit 5, tripleUnit 30, third 200 and twoThirds
   * 400; a size of zero by zero sets up no fields at all.
   */
  public ArrowView(final Context context, final int startx, final int starty,
                   String color) {
    super(context);

    if (startx != 0 || starty != 0) {
      width = startx;
      height = starty;
      colorHex = color;
      unit = (startx / 60);
      halfUnit = (unit / 2);
      tripleUnit = (unit * 3);
      third = (startx / 3);
      twoThirds = startx * 2 / 3;

      path = new Path();

      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStrokeWidth(unit / 4f);
      paint.setStyle(Paint.Style.STROKE);
    }
  }

  @Override public final void applyTypeface(Typeface typeface) {}

  @Override public final void reloadLabels() {}

  @Override public final void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(unit, unit);
    // The trough's sloped sides start tripleUnit outside the thirds, at x 170 and x 430 for a
    // width of 600, and its floor sits halfUnit above the bottom edge.
    path.lineTo(third - tripleUnit, unit);
    path.lineTo(third, height - halfUnit);
    path.lineTo(twoThirds, height - halfUnit);
    path.lineTo(twoThirds + tripleUnit, unit);
    path.lineTo(width - unit, unit);
    path.lineTo(width, 0);
  canvas.drawPath(path, paint);
  }
}
