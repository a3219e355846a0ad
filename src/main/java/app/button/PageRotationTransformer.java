/*
 * Corner treatment for Material shapes that draws the corner as one straight diagonal, whose reach
 * along each axis is f2 times f.
 */
package app.button;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class PageRotationTransformer extends CornerTreatment {
    // Cuts the corner with a straight line.
    @Override
    public final void getCornerPath(ShapePath folderState, float angle, float f, float f2) {
        // Starts the corner at (0, f2 * f), with 180 and 90 as the shadow start and sweep angles
        // the path records.
        folderState.reset(0.0f, f2 * f, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double d = f2;
        Double.isNaN(d);
        Double.isNaN(d);
        double d2 = f;
        Double.isNaN(d2);
        Double.isNaN(d2);
        double sin2 = Math.sin(Math.toRadians(0.0f));
        Double.isNaN(d);
        Double.isNaN(d);
        Double.isNaN(d2);
        Double.isNaN(d2);
        // sin 90 degrees is 1 and sin 0 degrees is 0, so the line ends at (f2 * f, 0); with f2 = 8
        // and f = 0.5 it runs from (0, 4) to (4, 0).
        folderState.lineTo((float) (sin * d * d2), (float) (sin2 * d * d2));
    }
}
