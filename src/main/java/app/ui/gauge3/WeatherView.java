package app.ui.gauge3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.ResourceLoader;

/**
 * The weather screen's large view: the stored city, condition and current temperature, today's
 * range and the next six days. RefreshTask fills the fields from the stored weather when the view
 * is built; WeatherFragment builds a fresh one after every fetch and unit change.
 */
public final class WeatherView extends RelativeLayout {
    public final Paint paint;
    public final Typeface typeface;
    public final int width, height, unit;
    public final AppPrefs weather;
    public final String todayLabel, minLabel, maxLabel;
    public String summary, description, temperatureText, minTemperatureText, maxTemperatureText;
    public String dayName1, dayName2, dayName3, dayName4, dayName5, dayName6;
    public String dayForecast1, dayForecast2, dayForecast3, dayForecast4, dayForecast5, dayForecast6;
    public String rangeText1, rangeText2, rangeText3, rangeText4, rangeText5, rangeText6;
    public int rawHigh1, rawHigh2, rawHigh3, rawHigh4, rawHigh5, rawHigh6;
    public int rawLow1, rawLow2, rawLow3, rawLow4, rawLow5, rawLow6;
    public int high1, high2, high3, high4, high5, high6;
    public int low1, low2, low3, low4, low5, low6;

    public WeatherView(Context context, int width, int height, Typeface typeface, AppPrefs prefs, ResourceLoader strings) {
        super(context);
        setWillNotDraw(false);
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.weather = prefs;
        // Width 1080 gives unit 27.
        unit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        todayLabel = strings.getString(R.string.today);
        minLabel = strings.getString(R.string.min);
        maxLabel = strings.getString(R.string.max);
        new RefreshTask(this).run();
    }

    /** The forecast shown for a day ahead: only today's condition is stored, so each day shows it. */
    public static String getDayForecast(int dayOffset) {
        return AppPrefs.instance.getTempCondition();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        float x = width / 2f;
        float top = height / 10f;
        // The upper third holds the current weather, the six days share the band below it.
        paint.setTextSize(unit * 3);
        canvas.drawText(summary, x, top, paint);
        paint.setTextSize(unit * 6);
        canvas.drawText(temperatureText, x, top + unit * 7, paint);
        paint.setTextSize(unit * 2);
        canvas.drawText(description, x, top + unit * 10, paint);
        canvas.drawText(todayLabel + "  " + minLabel + " " + minTemperatureText + "   " + maxLabel + " "
                + maxTemperatureText, x, top + unit * 13, paint);
        String[] names = {dayName1, dayName2, dayName3, dayName4, dayName5, dayName6};
        String[] forecasts = {dayForecast1, dayForecast2, dayForecast3, dayForecast4, dayForecast5, dayForecast6};
        String[] ranges = {rangeText1, rangeText2, rangeText3, rangeText4, rangeText5, rangeText6};
        float rowTop = top + unit * 17;
        for (int i = 0; i < 6; i++) {
            float y = rowTop + unit * 3.5f * i;
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(names[i], unit * 4, y, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(forecasts[i], x, y, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(ranges[i], width - unit * 4, y, paint);
        }
    }
}
