/*
 * RelativeLayout that draws a three-day weather summary as text along straight paths. It shows a
 * footer with the city, a headline with temperature and condition, and three columns of day label
 * over temperature range. The constructor either fills sample preview values and stops, or
 * schedules a WeatherRefreshTask3 after 350 ms and installs a TapTouchListener3. reloadLabels
 * rebuilds the day labels and range text from the unit, the temperature fields and the prefs, then
 * invalidates; onDraw only reads these fields.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherLayout extends RelativeLayout implements Refreshable {
    public final AppPrefs callback;


    public final float height;
    public final Paint paint;
    public final Path path;


    /**
     * tempHigh, tempLow, currentTemp and unit are read by reloadLabels but never assigned in this
     * class. They keep their defaults until another class writes them.
     */
    public int tempHigh;
    public int tempLow;
    public int currentTemp;
    public String temperatureText = "";
    public String conditionText = "";
    public String cityName = "";
    public String unit = "";
    public boolean loaded;

    public float textY;

    public String dayOneLabel = "";
    public String dayTwoLabel = "";
    public String dayThreeLabel = "";
    public final float margin;

    public String dayOneTemp = "";
    public String dayTwoTemp = "";
    public String dayThreeTemp = "";

    public float textX;
    public final float width;



    public boolean ready;

    public WeatherLayout(Context cx, float width, float height, boolean isDay, AppPrefs prefs) {
        super(cx);
        this.width = width;
        this.height = height;
        // The margin is one thirtieth of the width, for example 10 for a width of 300. It is also
        // the stroke width and the inset of the footer and headline paths.
        margin = width / 30.0f;
        callback = prefs;
        Typeface tv = Typeface.createFromAsset(cx.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(margin);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(tv);
        paint.setTextSize(width / 15.0f);
        path = new Path();

        // Preview: show sample values instead of live weather data
        if (isDay) {
            temperatureText = "7\u00B0C";
            cityName = "New York";
            conditionText = "Cloudy";
            this.dayOneLabel = "Mon";
            this.dayTwoLabel = "Tue";
            this.dayThreeLabel = "Wed";
            // unit has not been assigned yet at this point, so nothing follows the degree sign in
            // the preview ranges.
            this.dayOneTemp = ViewHelper.newBuilder("10-20°").append(this.unit).toString();
            this.dayTwoTemp = ViewHelper.newBuilder("20-30°").append(this.unit).toString();
            this.dayThreeTemp = ViewHelper.newBuilder("30-40°").append(this.unit).toString();
            // Returning here skips the delayed refresh and the touch listener, so a preview never
            // loads live data or responds to taps.
            return;
        }
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, normally the UI thread.
        Handler handler = new Handler();
        WeatherRefreshTask3 KtWeatherRefreshTaskTask3 = new WeatherRefreshTask3(this);
        handler.postDelayed(KtWeatherRefreshTaskTask3, 350);
        setOnTouchListener(new TapTouchListener3(this, cx, width, height, cx));
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {
        this.dayOneLabel = LauncherUtils.formatDateOffset("dd", 0);
        this.dayTwoLabel = LauncherUtils.formatDateOffset("dd", 1);
        this.dayThreeLabel = LauncherUtils.formatDateOffset("dd", 2);
        // unit picks the branch. Null, empty or anything other than C or c takes the Fahrenheit
        // branch.
        boolean checkUnit = "C".equalsIgnoreCase(unit);
        if (checkUnit) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(callback, stringBuilder, "°");
            temperatureText = stringBuilder.append(unit).toString();
            // Day one lists high before low: with tempHigh 25, tempLow 15 and unit "C" this gives
            // "25-15°C".
            this.dayOneTemp = this.tempHigh + "-" + this.tempLow + "°" + this.unit;

            stringBuilder = new StringBuilder();
            // Days two and three are both built from currentTemp, so in either branch they get the
            // same text.
            GeometryHelper.appendLowTemp(this.currentTemp, stringBuilder, "-");
            GeometryHelper.appendHighTemp(this.currentTemp, stringBuilder, "°");
            this.dayTwoTemp = stringBuilder.append(this.unit).toString();

            stringBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(this.currentTemp, stringBuilder, "-");
            GeometryHelper.appendHighTemp(this.currentTemp, stringBuilder, "°");
            this.dayThreeTemp = stringBuilder.append(this.unit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.tempHigh, stringBuilder, "-");
            GeometryHelper.appendFahrenheit(this.tempLow, stringBuilder, "°");
            this.dayOneTemp = stringBuilder.append(this.unit).toString();

            stringBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.currentTemp, stringBuilder, "-");
            AngleMath.appendHighFahrenheit(this.currentTemp, stringBuilder, "°");
            this.dayTwoTemp = stringBuilder.append(this.unit).toString();

            stringBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.currentTemp, stringBuilder, "-");
            AngleMath.appendHighFahrenheit(this.currentTemp, stringBuilder, "°");
            this.dayThreeTemp = stringBuilder.append(this.unit).toString();
            // In this branch the Fahrenheit headline is built last, and it comes from the prefs
            // rather than from currentTemp.
            StringBuilder stringBuilder2 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(callback, stringBuilder2, "°");
            temperatureText = stringBuilder2.append(unit).toString();
        }
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call creates a new Handler and task, so several quick calls queue several
        // refreshes, each 350 ms after its own call.
        Handler handler = new Handler();
        WeatherRefreshTask3 KtWeatherRefreshTaskTask3 = new WeatherRefreshTask3(this);
        handler.postDelayed(KtWeatherRefreshTaskTask3, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width/16.0f);
        // The path is shared across all segments, so it is reset before each one. Otherwise a new
        // segment would extend the old path and the text would follow the joined line.
        path.reset();
        // With CENTER alignment each string is centered on its path segment. The footer segment
        // runs from x = margin to the right edge at y = height - margin.
        path.moveTo(margin, height - margin);
        path.lineTo(width, height - margin);
        String footerText = "Welcome to ! " + cityName;
        canvas.drawTextOnPath(footerText, path, 0.0f, 0.0f, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width/12.0f);
        path.reset();
        path.moveTo(margin * 2, height / 4.0f);
        // lineToAndBuilder returns a StringBuilder, and the temperature, a space and the
        // upper-cased condition are appended to it.
        StringBuilder currentTempText2 = AngleMath.lineToAndBuilder(height, 4, path, (width - margin * 2));
        currentTempText2.append(temperatureText).append(" ").append(conditionText.toUpperCase());
        String currentTempText = currentTempText2.toString();
        canvas.drawTextOnPath(currentTempText, path, 0.0f, 0.0f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width/20.0f);
        path.reset();
        path.moveTo(0, height/2.0f);
        // The width is split into thirds: for a width of 300 the columns run 0-100, 100-200 and
        // 200-300. Labels sit on y = height / 2, and ranges sit on the line set by moveToScaledY
        // and lineToScaled.
        path.lineTo(width/3.0f, height/2.0f);
        canvas.drawTextOnPath(dayOneLabel, path, 0.0f, 0.0f, paint);

        path.reset();
        ViewHelper.moveToScaledY(height, 2, 3, path, 0);
        GeometryHelper.lineToScaled(height, 2, 3, path, width/3.0f);
        canvas.drawTextOnPath(dayOneTemp, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(width/3.0f, height/2.0f);
        path.lineTo(width - (width/3.0f), height/2.0f);
        canvas.drawTextOnPath(dayTwoLabel, path, 0.0f, 0.0f, paint);



        path.reset();
        ViewHelper.moveToScaledY(height, 2, 3, path, width/3.0f);
        GeometryHelper.lineToScaled(height, 2, 3, path, width - (width/3.0f));
        canvas.drawTextOnPath(dayTwoTemp, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(width - (width/3.0f), height/2.0f);
        path.lineTo(width, height/2.0f);
        canvas.drawTextOnPath(dayThreeLabel, path, 0.0f, 0.0f, paint);



        path.reset();
        ViewHelper.moveToScaledY(height, 2, 3, path, width - (width/3.0f));
        GeometryHelper.lineToScaled(height, 2, 3, path, width);
        canvas.drawTextOnPath(dayThreeTemp, path, 0.0f, 0.0f, paint);
    }
}
