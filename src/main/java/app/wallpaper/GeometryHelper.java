/*
 * Static helpers of one or two steps each: trig offsets and integer arithmetic, appends to a
 * caller's StringBuilder, a Path move or line, a Paint or RelativeLayout setting, a debug log
 * line, and a one-element dispatcher-factory iterator. The class has no fields, so calls share no
 * state and need no order; results depend only on the arguments and on the LauncherUtils calls
 * they make.
 */
package app.wallpaper;

import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.widget.RelativeLayout;


import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import app.util.LauncherUtils;

public final class GeometryHelper {

    // Only the angle, radius and center take part; the other parameters are ignored.
    public static double sinOffset(double angle, double x, double y, double radius, double width, double height, double center) {
        return Math.sin(angle) * radius + center;
    }

    // Only the angle, radius and center take part; the other parameters are ignored.
    public static double cosOffset(double angle, double x, double y, double z, double radius, double width, double height,
            double depth, double center) {
        return Math.cos(angle) * radius + center;
    }

    /**
     * Integer division truncates before the subtraction: (17, 5, 100, 2) gives 100 - 3 - 2 = 95. A
     * divisor of 0 throws ArithmeticException.
     */
    public static int subtractQuotient(int value, int divisor, int base, int offset) {
        return base - value / divisor - offset;
    }

    /**
     * Adds the second view to the layout, then returns count * size + offset, which does not
     * depend on the view: (3, 40, 8) gives 128.
     */
    public static int addViewLinear(RelativeLayout relativeLayout, android.view.View relativeLayout2, int count, int size, int offset) {
        relativeLayout.addView(relativeLayout2);
        return count * size + offset;
    }

    /**
     * Styles the given paint, but the returned Paint is a new object built from the flags alone,
     * so it does not carry that style.
     */
    public static Paint setStyleAndCreatePaint(Paint paint, Paint.Style style, int flags) {
        paint.setStyle(style);
        return new Paint(flags);
    }

    /**
     * Math.round on a float rounds half up to an int, so 2.5f with "px" appends "3px". The
     * returned string is the whole builder, including earlier contents.
     */
    public static String appendRounded(Float value, StringBuilder builder, String suffix) {
        builder.append(Math.round(value.floatValue()));
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String appendWithByteSize(StringBuilder builder, String first, String second, long bytes) {
        builder.append(first);
        builder.append(second);
        builder.append(LauncherUtils.formatByteSize(bytes));
        return builder.toString();
    }

    /**
     * DateFormat.format accepts a Number as epoch milliseconds, so formatting the boxed getTime()
     * gives the same instant as formatting the Date.
     */
    public static String formatDate(Date date, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(Long.valueOf(date.getTime()));
    }

    /**
     * The y value uses float math, so a divisor of 0 gives an infinite or NaN y. The returned
     * StringBuilder is new and empty and has nothing to do with the path.
     */
    public static StringBuilder lineToScaled(float value, float scale, float divisor, Path path, float x) {
        path.lineTo(x, value * scale / divisor);
        return new StringBuilder();
    }

    /**
     * Yields an iterator over exactly one AndroidDispatcherFactory. Any Throwable raised while
     * building it is rethrown as ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Starts a new contour: value 50, divisor 2 and baseY 400 give y 375.
     */
    public static void moveToOffset(float value, float divisor, float baseY, Path path, float x) {
        path.moveTo(x, baseY - value / divisor);
    }

    /**
     * Replaces the layout's existing params with fresh ones. The gravity argument is passed to
     * addRule, so it must be a RelativeLayout rule verb such as ALIGN_PARENT_BOTTOM.
     */
    public static void setBackgroundColorLayout(int width, int height, int gravity, RelativeLayout relativeLayout, int backgroundColor) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(gravity);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(backgroundColor);
    }

    /**
     * Appends whatever LauncherUtils.subtractRandomOffset returns for the value, then the suffix.
     * Nothing is returned, so callers read the builder afterwards.
     */
    public static void appendLowTemp(int value, StringBuilder builder, String suffix) {
        builder.append(LauncherUtils.subtractRandomOffset(value));
        builder.append(suffix);
    }

    public static void logConcat(String label, int count, String tag) {
        Log.d(tag, label + count);
    }

    // Only the angle, radius and center take part; the other parameters are ignored.
    public static double subtractCos(double angle, double x, double y, double radius, double width, double height, double center) {
        return center - Math.cos(angle) * radius;
    }

    /**
     * Divides before multiplying, so the remainder is lost: (17, 5, 10, 1) gives 3 * 10 + 1 = 31,
     * not 35.
     */
    public static int scaledOffset(int value, int divisor, int factor, int offset) {
        return value / divisor * factor + offset;
    }

    /**
     * Mirrors appendLowTemp but uses LauncherUtils.addRandomOffset.
     */
    public static void appendHighTemp(int value, StringBuilder builder, String suffix) {
        builder.append(LauncherUtils.addRandomOffset(value));
        builder.append(suffix);
    }

    /**
     * Appends the Celsius value converted to Fahrenheit, rounded, then the suffix: 20 and "°" give
     * "68°".
     */
    public static void appendFahrenheit(int celsius, StringBuilder builder, String suffix) {
        builder.append(LauncherUtils.toFahrenheit(celsius));
        builder.append(suffix);
    }

    // x of a point on a circle: cos(angle) * radius + centerX; x, y, centerX2 and centerY are ignored.
    // (0, _, _, 10, 50, _, _) gives 60.
    public static double circleX(double angle, double x, double y, double radius, double centerX, double centerX2,
            double centerY) {
        return Math.cos(angle) * radius + centerX;
    }
}
