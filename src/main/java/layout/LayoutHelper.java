package layout;

/**
 * Static layout and geometry helpers.
 */
public final class LayoutHelper {

    /**
     * y of a point on a circle, with the angle in degrees. Only degrees, radius (the sixth
     * argument) and center (the last) are read, as in ViewUtils.cosineScaled.
     * (30, _, _, _, _, 4, _, _, _, _, 1) gives 1 + 0.5 * 4 = 3.
     */
    public static double sineScaled(double degrees, double spare, double spare2, double spare3, double spare4,
            double radius, double spare5, double spare6, double spare7, double spare8, double center) {
        return Math.sin(Math.toRadians(degrees)) * radius + center;
    }

    /**
     * The first argument times the third over the fourth; the repeated copy is ignored. Degrees to
     * radians: (180, 180, PI, 180) gives PI; a percentage: (800, 800, 12.5, 100) gives 100.
     */
    public static double toRadians(double degrees, double spare, double pi, double halfTurn) {
        return degrees * pi / halfTurn;
    }

    /**
     * The next whole step after now: base + (step2 - now % step). At now 12,345 with steps of
     * 1,000 it gives 13,000.
     */
    public static long nextAlignedTime(long now, long step, long step2, long base) {
        return base + (step2 - now % step);
    }

    /**
     * Sweep of an arc that is symmetric about the bottom: (angle + quarter) * factor + half. An
     * angle of -116.6 with (90, 2, 180) gives 126.8, ending the arc at 333.4 for a start at 206.6.
     */
    public static float sweepAngle(float angle, float quarter, float factor, float half) {
        return (angle + quarter) * factor + half;
    }

    /**
     * Appends the text and then the separator, so the next part can follow: "MAY", ", " after
     * "27TH OF " leaves "27TH OF MAY, ".
     */
    public static void appendWithSeparator(String text, StringBuilder builder, String separator) {
        builder.append(text);
        builder.append(separator);
    }
}
