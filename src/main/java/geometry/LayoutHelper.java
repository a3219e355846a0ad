package geometry;

/**
 * Static layout and geometry helpers.
 */
public final class LayoutHelper {

    /**
     * y of a point on a circle, with the angle in degrees. Only degrees, radius (the fifth
     * argument) and center (the last) are read. (30, _, _, _, 4, _, _, _, 1) gives 1 + 0.5 * 4 = 3.
     */
    public static double sineOffset(double degrees, double spare, double spare2, double spare3, double radius,
            double spare4, double spare5, double spare6, double center) {
        return Math.sin(Math.toRadians(degrees)) * radius + center;
    }
}
