/*
 * Builds a closed six-sided path around a given centre. buildHexagon clears and refills the single
 * Path made in the constructor, so each call replaces the previous shape.
 */
package app.text;

import android.graphics.Path;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class HexagonPath {
    public Path path;

    public final void buildHexagon(float x, float y, float radius) {
        int vertices = 6;
        double angle = (2 * Math.PI / vertices);
        path.reset();
        // The first vertex is computed from angle 0. The loop adds vertices 1 to 5 from
        // AngleMath.stepToRadians with a step of 2π/6, and close joins vertex 5 back to the first.
        path.moveTo((float) WaveMath.cosScaleOffset(0, radius, radius, radius, x, x, x),
                (float) GeometryHelper.sinOffset(0, radius, radius, radius, y, y, y));
        for (int i = 1; i < vertices; i++) {
            double pointAngle = AngleMath.stepToRadians(i, i, i, angle);
            path.lineTo((float) WaveMath.cosScaleOffset(pointAngle, radius, radius, radius, x, x, x),
                    (float) GeometryHelper.sinOffset(pointAngle, radius, radius, radius, y, y, y));
        }
        path.close();
    }

    public HexagonPath() {
        path = new Path();
    }
}
