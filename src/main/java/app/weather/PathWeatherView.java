package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.R;


/**
 * Home-screen widget that presents weather information (temperature, city and
 * condition) as sentences drawn along a horizontal {@link Path}, with a weather
 * icon and a row of chevron strokes in the lower part.
 */
public final class PathWeatherView extends RelativeLayout implements Refreshable {

    /** View width used to scale paint measurements. */
    public final float width;
    /** View height used to scale paint measurements. */
    public final float height;
    /** Current display temperature string: "temp°unit". */
    public String temperatureText = "";
    /** Current display weather condition text. */
    public String conditionText = "";
    /** Current display city name string. */
    public String cityText = "";
    /** Additional label text; not drawn by this view. */
    public String unit = "";
    /** Reusable path for the text baseline and the chevron strokes. */
    public final Path path;
    /** 1/30 of the view width; used as primary stroke and size unit. */
    public final float strokeUnit;
    /** 2 × strokeUnit; spacing between successive chevrons. */
    public final float stepSize;
    /** Shared Paint reused for text rendering and chevron strokes. */
    public final Paint paint;
    /** Font set on the paint at construction. */
    public Typeface typeface;
    /** Weather icon drawn at the right side. */
    public final Drawable icon;
    /** Touch state flag. */
    public boolean active;
    /** Touch state flag. */
    public boolean selected;
    /** Last recorded touch-down X. */
    public float touchY;
    /** Last recorded touch-down Y. */
    public float touchX;
    /** Source of the weather preferences. */
    public final AppPrefs listener;

    /**
     * Creates the path weather view.
     *
     * @param ctx          Android context
     * @param customTypeface font to use for the text
     * @param width        view width
     * @param height       view height
     * @param previewMode  if true, displays placeholder data immediately
     * @param listener     source of the weather preferences
     */
    public PathWeatherView(Context ctx, Typeface customTypeface, float width, float height, boolean previewMode, AppPrefs listener) {
        super(ctx);
        this.typeface = customTypeface;
        this.width = width;
        this.height = height;
        this.strokeUnit = width / 30f;
        // For example, a width of 300 gives strokeUnit 10 and stepSize 20.
        this.stepSize = strokeUnit * 2f;
        this.listener = listener;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint's typeface is set here and in setTypeface; onDraw never calls setTypeface on the paint.
        paint.setTypeface(this.typeface);
        path = new Path();
        if (previewMode) {
            temperatureText = "7°C";
            cityText = "New York";
            conditionText = "Cloudy";
            // The icon is final, so each branch must assign it exactly once. Preview requires a
            // "CLOUD" entry in widgetCache, or reading .drawable throws.
            icon = (LauncherState.widgetCache.get("CLOUD")).icon;
        } else {
            icon = getResources().getDrawable(R.drawable.weather_black);
            // new Handler() binds to the calling thread's Looper, so construction must happen on a
            // thread that has one.
            Handler delayHandler = new Handler();
            WeatherTextRefresher delayedRunnable = new WeatherTextRefresher(this);
            delayHandler.postDelayed(delayedRunnable, (long) 350);
            // Only live views get a touch listener; a preview view ignores taps.
            setOnTouchListener(new RangeTouchListener(this,
                              ctx, width, height, ctx));
        }
    }

    @Override
    public void setTypeface(Typeface newTypeface) {
        this.typeface = newTypeface;
        paint.setTypeface(newTypeface);
        invalidate();
    }

    /** Not used by this view. */
    @Override
    public void reloadLabels() {
    }

    /** Schedules a weather text update after a short delay. */
    @Override
    public void refresh() {
        // Each call posts a separate refresher, so repeated calls queue several text updates.
        Handler delayHandler = new Handler();
        WeatherTextRefresher delayedRunnable = new WeatherTextRefresher(this);
        delayHandler.postDelayed(delayedRunnable, (long) 350);
    }

    /**
     * Draws the weather icon, then two sentences along a path at y=20%:
     * "Temperature right now is {temperature} in {city}." and, offset below it,
     * "Condition outside is {condition}."
     * Also draws a row of nine chevron strokes at y=80%.
     */
    @Override
    public void onDraw(Canvas cv) {
        super.onDraw(cv);
        
        if (icon != null) {
            // The box is centred vertically on 60% of the height but not horizontally on 90% of
            // the width: it runs three steps left and three strokeUnits right. For width 300 that
            // is 210 to 300, with 40 px above and below for stepSize 20.
            icon.setBounds((int) ((90f * this.width / 100f) - (stepSize * 3f)),(int)((60f * height / 100f) - (stepSize *2f)), (int) ( (strokeUnit *3f) + (90f * this.width / 100f)),(int)((60f * height / 100f) + (stepSize *2f)));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(icon), -16777216);
            this.icon.draw(cv);
        }
        
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setScaledTextSize(strokeUnit, 5.0f, 4.0f, paint);
        // The path is shared with the chevrons. Without this reset, the previous frame's chevron
        // segments would become part of the text baseline.
        path.reset();
        ViewHelper.moveToScaledY(height, 20f, 100f, path, strokeUnit);
        path.lineTo((this.width - strokeUnit), (height * 20f / 100f));
        cv.drawTextOnPath(WaveMath.appendTwo(new StringBuilder().append("Temperature right now is ").append(temperatureText).append(" in "), cityText, "."), path, 0f, 0f, paint);
        // The same baseline is reused with a vertical offset of 20% of the height, so this
        // sentence lands at 40%.
        cv.drawTextOnPath(WaveMath.appendTwo(ViewHelper.newBuilder("Condition outside is "), conditionText, "."), path, 0f, (height * 20f / 100f), paint);
        
        // i runs from 1 to 9, so nine chevrons are drawn. With stepSize 20 their tips are at x =
        // 20, 40 … 180.
        for (int i = 1; i < 10; i++) {
            float px = stepSize * i;
            float py = height * 80f / 100f;
            float halfHeight = strokeUnit * 3f / 4f;
            // The style switches to STROKE here. The FILL set at the top of onDraw must stay
            // before the text calls, or the next frame's text would be stroked.
            paint.setStrokeWidth(strokeUnit / 3f);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Each chevron opens to the right: its tip is at (px, py) and its arms reach
            // halfHeight right and up or down. For strokeUnit 10 the arms reach 7.5.
            path.moveTo(px + halfHeight, py - halfHeight);
            path.lineTo(px, py);
            path.lineTo(px + halfHeight, py + halfHeight);
            cv.drawPath(path, paint);
        }
        
    }
}
