/*
 * Static helpers with no shared state: small arithmetic and trigonometry formulas, Path moves and
 * lines at a computed y, Paint stroke, dash and shadow setup, RelativeLayout size and rule setup,
 * color and text updates through a StringBuilder, and two int-to-label lookups. Several take
 * parameters they never read.
 */
package app.wallpaper;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LauncherUtils;
import android.graphics.DashPathEffect;

public final class ViewUtils2 {
    /**
     * Only radians and scale are read: (PI / 2, any, 4) gives 4.
     */
    public static double scaledSine(double radians, double spare, double scale) {
        double sine = Math.sin(radians);
        return sine * scale;
    }

    /**
     * Converts degrees first and reads only degrees, scale and offset: (60, any, 10, any, 5) gives
     * 5 + 0.5 * 10 = 10, within rounding.
     */
    public static double shiftedCosineOfDegrees(double degrees, double spare, double scale, double spare2, double offset) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        return offset + cos * scale;
    }

    /**
     * Reads only the first, fourth and last arguments: (30, -, -, 8, -, -, 2) gives 2 + 0.5 * 8 =
     * 6, within rounding.
     */
    public static double shiftedSineOfDegrees(double degrees, double spare, double spare2, double scale, double spare3, double spare4, double offset) {
        double radians = Math.toRadians(degrees);
        double sine = Math.sin(radians);
        return offset + sine * scale;
    }

    /**
     * (10, 4, 2, 1) gives 1 + 6 / 2 = 4; a zero divisor gives an infinite or NaN float rather than
     * an exception.
     */
    public static float scaledDifferencePlus(float minuend, float subtrahend, float divisor, float addend) {
        return addend + (minuend - subtrahend) / divisor;
    }

    /**
     * (9, 3, 2, 20) gives 20 - (3 + 2) = 15.
     */
    public static float subtractQuotientSum(float dividend, float divisor, float addend, float total) {
        return total - (dividend / divisor + addend);
    }

    /**
     * Multiplies before dividing: (3, 4, 6, 1) gives 1 + 12 / 6 = 3.
     */
    public static float productQuotientPlus(float factor, float factor2, float divisor, float addend) {
        return addend + factor * factor2 / divisor;
    }

    /**
     * Int arithmetic that wraps on overflow: (2, 3, 4, 5) gives 5 + 6 + 4 = 15.
     */
    public static int productPlus(int factor, int factor2, int addend, int addend2) {
        return addend2 + factor * factor2 + addend;
    }

    /**
     * (2, 3, 4, 20) gives 20 - (6 + 4) = 10.
     */
    public static int subtractProductSum(int factor, int factor2, int addend, int total) {
        return total - (factor * factor2 + addend);
    }

    /**
     * Returns the whole builder content, so any text already in it comes before the formatted
     * size.
     */
    public static String formatSize(long value, StringBuilder builder) {
        builder.append(LauncherUtils.formatByteSize(value));
        return builder.toString();
    }

    /**
     * A null argument becomes the text "null" through string concatenation.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * (4, 3, 2) sets a stroke width of 6.
     */
    public static void setStrokeWidthProductQuotient(float factor, float factor2, float divisor, Paint paint) {
        float product = factor * factor2;
        paint.setStrokeWidth(product / divisor);
    }

    /**
     * (6, 3, 1) sets a stroke width of 3.
     */
    public static void setStrokeWidthQuotientSum(float dividend, float divisor, float addend, Paint paint) {
        float quotient = dividend / divisor;
        paint.setStrokeWidth(addend + quotient);
    }

    /**
     * x comes last: (100, 30, 5, path, 7) adds a line to (7, 75).
     */
    public static void lineToDifferenceSum(float value, float subtrahend, float addend, Path path, float x) {
        path.lineTo(x, value - subtrahend + addend);
    }

    /**
     * (3, 4, 10, path, 2) starts a new contour at (2, 22).
     */
    public static void moveToProductSum(float factor, float factor2, float addend, Path path, float x) {
        path.moveTo(x, addend + factor * factor2);
    }

    /**
     * (90, 3, 5, path, 1) adds a line to (1, 35).
     */
    public static void lineToQuotientSum(float dividend, float divisor, float addend, Path path, float x) {
        path.lineTo(x, dividend / divisor + addend);
    }

    /**
     * New params on each call, so any earlier size, rules or margins on the layout are replaced.
     */
    public static void setSizeAndBackground(int width, int height, RelativeLayout layout, int color) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(color);
    }

    /**
     * The rule is added after setLayoutParams, on the same params object that call received.
     */
    public static void setSizeBackgroundAndRule(int width, int height, View layout, int color, int verb) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(color);
        layoutParams.addRule(verb);
    }

    /**
     * After the append the whole builder must parse as a color, such as "#" then "FF0000" for red,
     * or Color.parseColor throws IllegalArgumentException; the builder keeps the suffix, so a
     * second call appends again.
     */
    public static void appendAndSetBackgroundColor(StringBuilder builder, String suffix, RelativeLayout layout) {
        builder.append(suffix);
        layout.setBackgroundColor(Color.parseColor(builder.toString()));
    }

    /**
     * Same parsing rule as above, applied to the text color.
     */
    public static void appendAndSetTextColor(StringBuilder builder, String suffix, TextView view) {
        builder.append(suffix);
        view.setTextColor(Color.parseColor(builder.toString()));
    }

    /**
     * Takes radians: (0, -, 2, -, 1) gives 3.
     */
    public static double shiftedCosine(double radians, double spare, double scale, double spare2, double offset) {
        double cos = Math.cos(radians);
        return cos * scale + offset;
    }

    /**
     * Two rules on fresh params; the background is left as it is.
     */
    public static void setSizeAndRules(int width, int height, RelativeLayout layout, int verb, int verb2) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layout.setLayoutParams(layoutParams);
        layoutParams.addRule(verb);
        layoutParams.addRule(verb2);
    }

    /**
     * 1, 2 and 3 map to NONE, ADDING and REMOVING; any other value returns the text "null", not a
     * null reference.
     */
    public static String addRemoveStateName(int state) {
        if (state == 1) {
            return "NONE";
        } else if (state == 2) {
            return "ADDING";
        } else {
            return state == 3 ? "REMOVING" : "null";
        }
    }

    /**
     * 1 and 2 map to the two policy names; any other value returns the text "null".
     */
    public static String quotaPolicyName(int policy) {
        if (policy == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        } else {
            return policy == 2 ? "DROP_WORK_REQUEST" : "null";
        }
    }

    /**
     * Only radians and scale are read. cosineOffset(0, 0, 3) gives 3, and (PI / 2, 0, 3) gives 0.
     */
    public static double cosineOffset(double radians, double spare, double scale) {
        return Math.cos(radians) * scale;
    }

    /**
     * x is the last argument, and y is base + value - inset: (960, 510, 40, path, 7) adds a line
     * to (7, 1430).
     */
    public static void lineToOffset(float base, float value, float inset, Path path, float x) {
        path.lineTo(x, base + value - inset);
    }

    /**
     * Dashes of unit * factor / divisor with gaps of the same length. (10, 3, 4) gives 7.5 on,
     * 7.5 off. The effect stays on the paint until it is replaced.
     */
    public static void setDashEffect(float unit, float factor, float divisor, Paint paint) {
        float dash = unit * factor / divisor;
        // Phase 0 starts the pattern with a full dash at the start of each path.
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    /**
     * A black shadow straight under the drawing with a blur radius of unit * factor / divisor:
     * (20, 3, 2) gives 30. It stays on the paint until it is cleared.
     */
    public static void configureShadow(float unit, float factor, float divisor, Paint paint) {
        paint.setShadowLayer(unit * factor / divisor, 0, 0, Color.BLACK);
    }

    /**
     * Appends the text and shows the whole builder content in the view: "#" then "A" shows "#A".
     */
    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }
}
