package app.ui.gauge3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

/**
 * The weather screen's large view: the stored city, condition and current temperature, today's
 * range and the next six days, read from prefs when it is built. WeatherFragment builds a fresh
 * one after every fetch and unit change.
 */
public final class WeatherView extends RelativeLayout {
    public final Paint paint;
    public final Typeface typeface;
    public final int width, height, unit;
    public final String city, condition, temperature, todayRange, todayLabel;
    public final String[] dayLabels = new String[6];
    public final String[] dayRanges = new String[6];

    public WeatherView(Context context, int width, int height, Typeface typeface, AppPrefs prefs, ResourceLoader strings) {
        super(context);
        setWillNotDraw(false);
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Width 1080 gives unit 27.
        unit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        String unitName = prefs.getTempUnit();
        city = prefs.getTempCity();
        condition = prefs.getTempCondition();
        temperature = format(prefs.getTempCurrent(), unitName);
        todayLabel = strings.getString(R.string.today);
        todayRange = strings.getString(R.string.min) + " " + format(prefs.getTempMin(), unitName) + "   "
                + strings.getString(R.string.max) + " " + format(prefs.getTempMax(), unitName);
        int[] mins = {prefs.getDay1Min(), prefs.getDay2Min(), prefs.getDay3Min(), prefs.getDay4Min(), prefs.getDay5Min(), prefs.getDay6Min()};
        int[] maxs = {prefs.getDay1Max(), prefs.getDay2Max(), prefs.getDay3Max(), prefs.getDay4Max(), prefs.getDay5Max(), prefs.getDay6Max()};
        for (int i = 0; i < 6; i++) {
            dayLabels[i] = LauncherUtils.formatDateOffset("EEE", i + 1);
            dayRanges[i] = format(mins[i], unitName) + " / " + format(maxs[i], unitName);
        }
    }

    /**
     * Temperatures are stored in Celsius; any unit other than "C" shows them in Fahrenheit.
     */
    public static String format(int celsius, String unitName) {
        if ("C".equals(unitName)) {
            return celsius + "°C";
        }
        return LauncherUtils.toScaledSize(celsius) + "°F";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        float x = width / 2f;
        // The upper third holds the current weather, the six days share the band below it.
        paint.setTextSize(unit * 3);
        canvas.drawText(city, x, height / 10f, paint);
        paint.setTextSize(unit * 6);
        canvas.drawText(temperature, x, height / 10f + unit * 7, paint);
        paint.setTextSize(unit * 2);
        canvas.drawText(condition, x, height / 10f + unit * 10, paint);
        canvas.drawText(todayLabel + "  " + todayRange, x, height / 10f + unit * 13, paint);
        float rowHeight = unit * 3.5f;
        float top = height / 10f + unit * 17;
        for (int i = 0; i < 6; i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(dayLabels[i], unit * 4, top + rowHeight * i, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(dayRanges[i], width - unit * 4, top + rowHeight * i, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }
}
