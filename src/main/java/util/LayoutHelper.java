package util;

import android.graphics.CornerPathEffect;
import android.graphics.Paint;

/**
 * Static layout and geometry helpers.
 */
public final class LayoutHelper {

    /**
     * x of a point on a circle, with the angle in degrees. Only degrees, radius and center are
     * read; the repeated arguments are ignored. (60, _, _, 10, _, _, 5) gives 5 + 0.5 * 10 = 10.
     */
    public static double polarX(double degrees, double spare, double spare2, double radius, double spare3, double spare4, double center) {
        return Math.cos(Math.toRadians(degrees)) * radius + center;
    }

    /**
     * Rounds the corners of every path the paint draws with the given radius; 0 keeps them sharp.
     */
    public static void applyCornerEffect(float radius, Paint paint) {
        paint.setPathEffect(new CornerPathEffect(radius));
    }
}
