/*
 * Static one-line helpers that fold a StringBuilder append, a Color.parseColor, a Paint or layout
 * setter, or a cosine into a single call. None of them keeps state. The builder-based ones mutate
 * the builder passed in, so its prior contents become part of the result.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.model.ToggleItem;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.LinkedList;

public final class ViewUtils {
    /**
     * Because the first operand is a String, the ints are appended as text: ("a", 1, "b", 2) gives
     * "a1b2", not a sum.
     */
    public static String concat(String value1, int value2, String value3, int value4) {
        return value1 + value2 + value3 + value4;
    }

    /**
     * Appends value1 - value2 to whatever the builder already holds, then logs the whole text at
     * debug level with message as the log tag.
     */
    public static void logElapsed(long value1, long value2, StringBuilder builder, String message) {
        builder.append(value1 - value2);
        Log.d(message, builder.toString());
    }

    /**
     * Paint.ascent() is negative, so with ascent -30, value1 10, value2 2 and value3 100 the
     * result is 100 - (-20) / 2 = 110.
     */
    public static float baselineY(Paint paint, float value1, float value2, float value3) {
        return value3 - (paint.ascent() + value1) / value2;
    }

    /**
     * The builder's existing text acts as the color prefix: "#80" plus "FFFFFF" parses as
     * "#80FFFFFF". Color.parseColor throws IllegalArgumentException if the joined text is not a
     * valid color.
     */
    public static int appendAndParseColor(StringBuilder builder, String colorStr) {
        builder.append(colorStr);
        return Color.parseColor(builder.toString());
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Writes first and second, each passed through a LauncherUtils call, with middle between them
     * and last after.
     */
    public static void appendTempRange(int first, StringBuilder builder, String middle, int second, String last) {
        builder.append(LauncherUtils.subtractRandomOffset(first));
        builder.append(middle);
        builder.append(LauncherUtils.addRandomOffset(second));
        builder.append(last);
    }

    public static void setLayoutY(float top, float divisor, RelativeLayout layout, int color) {
        layout.setY(top / divisor);
        layout.setBackgroundColor(color);
    }

    /**
     * Only angleDeg, radius and offset reach the result, which is cos(angleDeg in degrees) *
     * radius + offset. Angle 60, radius 10 and offset 5 give 10.
     */
    public static double cosineOffset(double angleDeg, double centerX, double param2, double param3,
            double radius, double shoreReferenceX, double panChange, double x1, double offset) {
        double cos = Math.cos(Math.toRadians(angleDeg));
        Double.isNaN(centerX);
        Double.isNaN(param2);
        Double.isNaN(param3);
        Double.isNaN(shoreReferenceX);
        Double.isNaN(panChange);
        Double.isNaN(x1);
        return cos * radius + offset;
    }

    /**
     * The result is cos(numerator in degrees) * param3 + x1. Numerator 0, param3 4 and x1 1 give
     * 5.
     */
    public static double cosineScaled(double numerator, double denominator, double centerX, double param2,
            double radius, double param3, double param4, double shoreReferenceX, double finalScale,
            double panChange, double x1) {
        double cos = Math.cos(Math.toRadians(numerator));
        Double.isNaN(denominator);
        Double.isNaN(centerX);
        Double.isNaN(param2);
        Double.isNaN(radius);
        Double.isNaN(param4);
        Double.isNaN(shoreReferenceX);
        Double.isNaN(finalScale);
        Double.isNaN(panChange);
        return cos * param3 + x1;
    }

    /**
     * The bounds are set positionally as left = top, top = right, right = bottom and bottom =
     * width / divisor + left. For example, width 300, divisor 2 and left 10 make the bottom 160 by
     * integer division.
     */
    public static void drawDrawable(int width, int divisor, int left, Drawable drawable, int top,
            int right, int bottom, Canvas canvas) {
        drawable.setBounds(top, right, bottom, width / divisor + left);
        drawable.draw(canvas);
    }

    public static void appendResourceString(Context context, int resId, StringBuilder builder, String suffix) {
        builder.append(context.getResources().getString(resId));
        builder.append(suffix);
    }

    public static void setImageFilterColor(StringBuilder builder, String colorStr, ImageView imageView) {
        builder.append(colorStr);
        imageView.setColorFilter(Color.parseColor(builder.toString()));
    }

    /**
     * Replaces any existing layout params with new RelativeLayout.LayoutParams of the given size.
     */
    public static void setLayoutSize(int width, int height, View layout) {
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /**
     * The rule is added after params are attached. The layout keeps a reference to the same params
     * object, so the rule still lands on it.
     */
    public static void setLayoutRule(RelativeLayout layout, RelativeLayout.LayoutParams params, int rule, int color) {
        layout.setLayoutParams(params);
        params.addRule(rule);
        layout.setBackgroundColor(color);
    }

    /**
     * The two strings are joined before parsing, so ("#80", "FFFFFF") parses as "#80FFFFFF".
     */
    public static void setPaintColor(String colorStr1, String colorStr2, Paint paint) {
        paint.setColor(Color.parseColor(colorStr1 + colorStr2));
    }

    public static void setTextPaintColor(StringBuilder builder, String colorStr, TextPaint textPaint) {
        builder.append(colorStr);
        textPaint.setColor(Color.parseColor(builder.toString()));
    }

    /**
     * Only the bottom edge is computed, as height + corner - bottomInset: 500 + 20 - 40 = 480.
     */
    public static void setRectFromBottom(float height, float corner, float bottomInset, RectF rect, float left, float top, float right) {
        rect.set(left, top, right, height + corner - bottomInset);
    }

    public static void appendCurrentFahrenheit(AppPrefs appPrefs, StringBuilder builder, String suffix) {
        builder.append(LauncherUtils.toFahrenheit(appPrefs.getTempCurrent()));
        builder.append(suffix);
    }

    /**
     * The list is a raw LinkedList, so the compiler does not check its element type.
     */
    public static void addToggleItem(int index, boolean defaultState, LinkedList list) {
        list.add(new ToggleItem(index, defaultState));
    }

    /**
     * The color goes onto the paint passed in, while the returned Paint is a separate new object
     * built only from flags, so it keeps the default color.
     */
    public static Paint paintWithColor(Paint paint, int color, int flags) {
        paint.setColor(color);
        return new Paint(flags);
    }
}
