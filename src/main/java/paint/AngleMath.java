package paint;

import app.util.LauncherUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.View;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Static angle helpers.
 */
public final class AngleMath {

    /**
     * y of a point on a circle, with the angle in radians. Only radians, radius (the fifth
     * argument) and center (the last) are read. (PI/2, _, _, _, 4, _, _, _, 1) gives 1 + 4 = 5.
     */
    public static double sinScaled(double radians, double spare, double spare2, double spare3, double radius,
            double spare4, double spare5, double spare6, double center) {
        return Math.sin(radians) * radius + center;
    }

    /**
     * The first argument times the fourth over the fifth; the repeated copies are ignored. Degrees
     * to radians: (90, 90, 90, PI, 180) gives PI / 2; a percentage: (800, 800, 800, 12.5, 100) gives 100.
     */
    public static double toRadians(double degrees, double spare, double spare2, double pi, double halfTurn) {
        return degrees * pi / halfTurn;
    }

    /**
     * The first argument times the step angle; the repeated copies are ignored. An hour index of
     * 3 with a step of PI / 6 gives PI / 2.
     */
    public static double stepToRadians(double steps, double spare, double spare2, double step) {
        return steps * step;
    }

    /**
     * A badge size: scale percent of the size, then percent of that, in int steps from the left.
     * (100, 200, 100, 15, 100) gives 30; (50, 200, 100, 15, 100) gives 15.
     */
    public static int scaledPercent(int scale, int size, int base, int percent, int base2) {
        return scale * size / base * percent / base2;
    }

    /**
     * A day's high in Fahrenheit: the Celsius value raised by 1 to RANDOM_OFFSET_MAX, converted,
     * then the suffix.
     */
    public static void appendHighFahrenheit(int celsius, StringBuilder builder, String suffix) {
        builder.append(LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(celsius)));
        builder.append(suffix);
    }

    /**
     * Gives the image view a width x height size under the given rule and shows the drawable.
     */
    public static void setIconImage(int width, int height, int verb, ImageView imageView, int resId) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(verb);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
    }

    /**
     * Sets new width x height params on the view and returns them, so rules can still be added.
     */
    public static RelativeLayout.LayoutParams applyLayoutParams(int width, int height, View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * The style goes on the passed paint; the returned paint is a new default one.
     */
    public static Paint withStyle(Paint paint, Paint.Style style) {
        paint.setStyle(style);
        return new Paint();
    }

    /**
     * The style goes on the passed paint; the returned path is new and empty.
     */
    public static Path setStyleAndCreatePath(Paint paint, Paint.Style style) {
        paint.setStyle(style);
        return new Path();
    }

    /**
     * The parsed colour (e.g. "#26ffffff") goes to the paint passed in; the returned paint is a
     * new one built only from flags.
     */
    public static Paint paintWithParsedColor(String color, Paint paint, int flags) {
        paint.setColor(Color.parseColor(color));
        return new Paint(flags);
    }

    /**
     * Line to (x, baseY + value * factor). (10, 3, 50, path, 7) adds a line to (7, 80).
     */
    public static void lineToOffset(float value, float factor, float baseY, Path path, float x) {
        path.lineTo(x, baseY + value * factor);
    }

    /**
     * Move to (x, baseY - value * factor). (10, 3, 50, path, 7) starts the path at (7, 20).
     */
    public static void moveToInsetY(float value, float factor, float baseY, Path path, float x) {
        path.moveTo(x, baseY - value * factor);
    }

    /**
     * Line to (x, dividend / divisor) and a new empty builder for the text drawn along the path.
     * (4500, 100, path, 7) adds a line to (7, 45).
     */
    public static StringBuilder lineToAndBuilder(float dividend, float divisor, Path path, float x) {
        path.lineTo(x, dividend / divisor);
        return new StringBuilder();
    }

    /**
     * Sets left, top and right as given, and bottom to base + value / divisor.
     * (30, 5, 100, rect, 10, 20, 40) sets the rect to (10, 20, 40, 106).
     */
    public static void setScaledRect(float value, float divisor, float base, RectF rect, float left, float top, float right) {
        rect.set(left, top, right, base + value / divisor);
    }

    /**
     * Text size radius + unit / divisor, for a value drawn inside a disc of that radius: unit 10,
     * divisor 5 and radius 135 give 137.
     */
    public static void applyTextSize(float unit, float divisor, float radius, Paint paint) {
        paint.setTextSize(radius + unit / divisor);
    }
}
