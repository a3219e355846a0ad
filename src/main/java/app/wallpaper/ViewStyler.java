package app.wallpaper;

/**
 * Static helpers.
 */
public final class ViewStyler {

    /**
     * The first argument times the fifth over the sixth; the repeated copies are ignored. Degrees to
     * radians: (60, 60, 60, 60, PI, 180) gives PI / 3; a percentage: (800, 800, 800, 800, 37.5, 100) gives 300.
     */
    public static double degreesToRadians(double degrees, double spare, double spare2, double spare3, double pi,
            double halfTurn) {
        return degrees * pi / halfTurn;
    }

    /**
     * c - a * b - d: a base less a multiple of a step and one more offset. (20, 2, 220, 20) gives
     * 220 - 40 - 20 = 160.
     */
    public static int subtractProduct(int a, int b, int c, int d) {
        return c - a * b - d;
    }

    /**
     * x of a point on a circle: cos(radians) * radius + centerX; spare and centerY are ignored.
     * (PI, 10, _, 50, _) gives 40.
     */
    public static double computeOffsetX(double radians, double radius, double spare, double centerX, double centerY) {
        return Math.cos(radians) * radius + centerX;
    }
}
