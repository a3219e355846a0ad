/*
 * Static helpers, most of one or two lines, that combine Paint, Path, StringBuilder and layout
 * calls, plus small arithmetic forms. The class also listens for failed consent info updates and
 * logs them. It exposes two shared instances and has no instance fields, so the instances hold no
 * state.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.weather.WeatherWidgetFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.LinkedHashMap;

public final class ViewHelper implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Two separate instances, both created when the class loads.
     */
    public static final ViewHelper instance = new ViewHelper();
    public static final ViewHelper secondInstance = new ViewHelper();

    /**
     * Only logs the error's code and message; nothing is retried.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("CONSENT", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
    }



    /**
     * Integer division truncates toward zero, e.g. (10 - 2*3) / 3 = 1; a d of 0 throws
     * ArithmeticException.
     */
    public static int computeIntRatio(int a, int b, int c, int d) {
        return (c - (a * b)) / d;
    }

    /**
     * Appends the simple class name and then the suffix, and returns the time read after
     * appending, for use as a start time.
     */
    public static long appendClassNameAndTime(Class<?> cls, StringBuilder sb, String suffix) {
        sb.append(cls.getSimpleName());
        sb.append(suffix);
        return System.currentTimeMillis();
    }

    /**
     * Subtracts the three values in turn, e.g. 10 - 1 - 2 - 3 = 4.
     */
    public static int subtractAll(int total, int a, int b, int c) {
        total -= a;
        total -= b;
        return total - c;
    }

    public static StringBuilder newBuilder(String init) {
        StringBuilder sb = new StringBuilder();
        sb.append(init);
        return sb;
    }

    /**
     * Same form as computeIntRatio but in float; a d of 0 gives infinity or NaN instead of an
     * exception.
     */
    public static float solveLinear(float a, float b, float c, float d) {
        return (c - (a * b)) / d;
    }

    /**
     * The pair goes into the given map, but the method returns a new empty map, not the one passed
     * in.
     */
    public static LinkedHashMap putAndReset(LinkedHashMap map, String a, String b) {
        map.put(a, b);
        return new LinkedHashMap();
    }

    /**
     * The value goes through subtractRandomOffset, then toFahrenheit, and that result is appended
     * before the suffix.
     */
    public static void appendLowFahrenheit(int value, StringBuilder sb, String suffix) {
        sb.append(
                LauncherUtils.toFahrenheit(
                        LauncherUtils.subtractRandomOffset(
                                value
                        )
                )
        );
        sb.append(suffix);
    }

    /**
     * Text size is a * b / c, e.g. 1080 * 5 / 100 = 54.
     */
    public static void setScaledTextSize(float a, float b, float c, Paint paint) {
        paint.setTextSize(a * b / c );
    }

    public static void setScaledTextSizeForText(float a, float b, float c, TextPaint textPaint) {
        textPaint.setTextSize(a * b / c );
    }

    /**
     * The y coordinate is a * b / c, evaluated left to right in float.
     */
    public static void moveToScaledY(float a, float b, float c, Path path, float x) {
        path.moveTo(x, a * b / c);
    }

    /**
     * The x coordinate is c - a * b, e.g. 1080 - 2 * 100 = 880.
     */
    public static void lineToScaledX(float a, float b, float c, Path path, float y) {
        path.lineTo(c - (a * b), y);
    }

    public static void lineToScaledY(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - (a * b));
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String appendResourceString(Context context, int res, StringBuilder sb) {
        sb.append(context.getResources().getString(res));
        return sb.toString();
    }

    /**
     * Both rules go onto lp, while pager receives pageIndicatorParams, a separate argument.
     */
    public static void applyRulesAndParams(
            RelativeLayout.LayoutParams lp,
            int rule1,
            int rule2,
            View pager,
            RelativeLayout.LayoutParams pageIndicatorParams) {
        lp.addRule(rule1);
        lp.addRule(rule2);
        pager.setLayoutParams(pageIndicatorParams);
    }

    /**
     * sb must already hold the start of a color so that, with the suffix, Color.parseColor can
     * read it; otherwise that call throws IllegalArgumentException.
     */
    public static void setColorFromBuilder(StringBuilder sb, String colorSuffix, Paint paint) {
        sb.append(colorSuffix);
        paint.setColor(Color.parseColor(sb.toString()));
    }

    public static void setColorAndStrokeWidth(StringBuilder sb, String colorSuffix, TextPaint textPaint, float strokeWidth) {
        sb.append(colorSuffix);
        textPaint.setColor(Color.parseColor(sb.toString()));
        textPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Adds the child and returns a new weather widget factory for the tile that follows it.
     */
    public static WeatherWidgetFactory addChildView(RelativeLayout parent, View child) {
        parent.addView(child);
        return new WeatherWidgetFactory();
    }

    /**
     * The rule is added after setLayoutParams, on the same params object the view now holds.
     */
    public static void applyLayoutParams(int width, int height, RelativeLayout view, int gravity) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(lp);
        lp.addRule(gravity);
    }

    /**
     * The y coordinate is a / b + c - d, e.g. 100 / 4 + 50 - 10 = 65.
     */
    public static void lineToOffsetY(float a, float b, float c, float d, Path path, float x) {
        path.lineTo(x, (a / b) + c - d);
    }

    public static void appendCurrentTemp(AppPrefs source, StringBuilder sb, String suffix) {
        sb.append(source.getTempCurrent());
        sb.append(suffix);
    }

    /**
     * Any type other than 1 or 2 returns the four-letter string "null", not a null reference.
     */
    public static String interpolatorName(int interpolatorType) {
        if (interpolatorType == 1) {
            return "EXPONENTIAL";
        } else if (interpolatorType == 2) {
            return "LINEAR";
        } else {
            return "null";
        }
    }
}
