/*
 * Builds a closed regular polygon into the reused path: vertex i lies at angle i times 2π/sides,
 * placed by ViewUtils2.shiftedCosine and WaveMath.sinScaleOffsetRad from the given center and
 * radius, starting at angle 0.
 */
package ui.shape;

import android.graphics.Path;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

/**
 * Builds a closed regular polygon path around a center point.
 */
public final class RegularPolygon {

  public final Path path = new Path();

  public final void buildPolygon(
      float centerX, float centerY, float radius, int sides) {

    final double segment = (2 * Math.PI) / sides;

    // Each call resets the path first; with sides 0 or 1 the loop never runs and only the starting
    // point is added.
    path.reset();
    path.moveTo((float) ViewUtils2.shiftedCosine(0, radius, radius, centerX, centerX),
        (float) WaveMath.sinScaleOffsetRad(0, radius, radius, centerY, centerY));

    for (int i = 1; i < sides; i++) {
      double angle = segment * i;
      double x = ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
      double y = WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
      path.lineTo((float) x, (float) y);
    }

    path.close();
  }
}
