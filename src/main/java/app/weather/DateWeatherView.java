/*
 * Draws a weather card: a short divider line, the current temperature with the city, and three
 * sentences built from localized labels, the month and year, and the current, low and high
 * temperatures. The constructor reads the preferences, formats the temperature strings for the
 * chosen unit and composes the three lines. reloadLabels recomposes those lines from fresh
 * resources and the current date, and onDraw only paints the stored strings. Outside sample mode,
 * the constructor and refresh each post a WeatherInfoUpdater to run 350 ms later.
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateWeatherView extends RelativeLayout implements Refreshable {
    public final Context context;
    /**
     * Localized label fragments, read from string resources in the constructor and again in
     * reloadLabels; they are joined with single spaces into dateLine, maxLine and minLine.
     */
    public String todaysText;
    public String ofText;
    public String weatherText;
    public String rightNowText;
    public String isText;
    public String andText;
    public String minText;
    public String maxText;
    public String haveGreatDayText;

    /**
     * Raw current temperature from the preferences; the low and high strings are both derived from
     * this one value by the unit-specific helpers.
     */
    public int temperatureInt;
    /**
     * These start empty and are all assigned in the constructor; month and year are assigned again
     * in reloadLabels.
     */
    public String temperatureValue = "";
    public String minTemp = "";
    public String maxTemp = "";
    public String unit = "";
    public String month = "";
    public String year = "";
    public String city = "";
    /**
     * Composed sentences drawn by onDraw; they are snapshots, so a changed label or temperature
     * field shows only after they are rebuilt, as reloadLabels does.
     */
    public String dateLine;
    public String maxLine;
    public String minLine;
    public final AppPrefs listener;

    /**
     * Size as passed in; onDraw takes all geometry from these fields, not from the measured view
     * size.
     */
    public final int width;
    public final int height;
    /**
     * Integer width / 40, e.g. 1080 gives 27; onDraw derives the stroke width and the text path
     * inset from it.
     */
    public final int padding;
    public final Paint paint;
    /**
     * Not read or written anywhere in this class.
     */
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public Typeface typeface;
    /**
     * Reused by onDraw for both the divider and the text baseline, so it is reset before each use.
     */
    public final Path path;

    /**
     * Reads the clock on every call and formats with pattern MMMM, the full month name in the
     * default locale, so each call follows the current date and locale.
     */
    public static String getMonth() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        return GeometryHelper.formatDate(date, format);
    }

    /**
     * Same as getMonth with pattern yyyy, the four-digit year.
     */
    public static String getYear() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        return GeometryHelper.formatDate(date, format);
    }

    public DateWeatherView(Context context, int width, int height, Typeface typeface, boolean useSampleData, AppPrefs listener) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.padding = width / 40;
        this.listener = listener;

        path = new Path();

        // This initial setup is overridden in onDraw, which sets typeface, colour, style and
        // alignment again on every frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.BLACK);

        month = getMonth();
        year = getYear();

        // Unit, city and current temperature are read once here.
        unit = listener.getTempUnit();
        city = listener.getTempCity();
        temperatureInt = listener.getTempCurrent();
        // Any unit other than C, case ignored, including an empty or null unit, takes the
        // Fahrenheit branch; in both branches the degree sign goes to the helper and the unit
        // letter is appended after its output.
        if ("C".equalsIgnoreCase(unit)) {
            StringBuilder temperatureBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(listener, temperatureBuilder, "\u00B0");
            temperatureValue = temperatureBuilder.append(unit).toString();

            StringBuilder minTempBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(temperatureInt, minTempBuilder, "\u00B0");
            minTemp = minTempBuilder.append(unit).toString();

            StringBuilder maxTempBuilder = new StringBuilder();
            GeometryHelper.appendHighTemp(temperatureInt, maxTempBuilder, "\u00B0");
            maxTemp = maxTempBuilder.append(unit).toString();
        } else {
            StringBuilder temperatureBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(listener, temperatureBuilder, "\u00B0");
            temperatureValue = temperatureBuilder.append(unit).toString();

            StringBuilder minTempBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(temperatureInt, minTempBuilder, "\u00B0");
            minTemp = minTempBuilder.append(unit).toString();

            StringBuilder maxTempBuilder = new StringBuilder();
            AngleMath.appendHighFahrenheit(temperatureInt, maxTempBuilder, "\u00B0");
            maxTemp = maxTempBuilder.append(unit).toString();
        }

        // Labels must be loaded before the three lines below are composed, since every line uses
        // them.
        ofText = context.getResources().getString(R.string.of);
        weatherText = context.getResources().getString(R.string.weather);
        rightNowText = context.getResources().getString(R.string.rightNow);
        isText = context.getResources().getString(R.string.is);
        todaysText = context.getResources().getString(R.string.todays);
        maxText = context.getResources().getString(R.string.max);
        andText = context.getResources().getString(R.string.and);
        minText = context.getResources().getString(R.string.min);
        haveGreatDayText = context.getResources().getString(R.string.have_a_great_day);

        // In sample mode no update is posted and no touch listener is set.
        if (useSampleData) {
            // sample values for the preview
            temperatureValue = "7\u00B0C";
            city = "New York";
            month = "May";
            year = "2021";
            // The sample low and high still get the real unit appended, while the sample current
            // value carries its own C.
            minTemp = ViewHelper.newBuilder("10\u00B0").append(unit).toString();
            maxTemp = ViewHelper.newBuilder("20\u00B0").append(unit).toString();
        } else {
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, normally the UI thread, and the update runs on that thread
            // after 350 ms.
            Handler handler = new Handler();
            WeatherInfoUpdater updater = new WeatherInfoUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new SliderTouchListener4(this, context, width, height, context));
        }

        // These lines are composed after the sample values, so sample mode shows them too.
        // reloadLabels later resets month and year to the current date.
        dateLine = month + " " + ofText + " " + year + ", " + weatherText + " " + rightNowText;
        maxLine = isText + " " + temperatureValue + ", " + todaysText + " " + maxText + " " + isText + " " + maxTemp;
        minLine = andText + " " + minText + " " + isText + " " + minTemp + ". " + haveGreatDayText;
    }

    @Override
    public final void setTypeface(Typeface tf) {
        // Only stores the typeface; onDraw applies it to the paint on the frame that invalidate
        // requests.
        typeface = tf;

        invalidate();
    }

    @Override
    public final void reloadLabels() {
        month = getMonth();
        year = getYear();
        ofText = context.getResources().getString(R.string.of);
        weatherText = context.getResources().getString(R.string.weather);
        rightNowText = context.getResources().getString(R.string.rightNow);
        isText = context.getResources().getString(R.string.is);
        todaysText = context.getResources().getString(R.string.todays);
        maxText = context.getResources().getString(R.string.max);
        andText = context.getResources().getString(R.string.and);
        minText = context.getResources().getString(R.string.min);
        haveGreatDayText = context.getResources().getString(R.string.have_a_great_day);

        // Temperatures are not re-read; the lines reuse the stored temperatureValue, minTemp and
        // maxTemp.
        dateLine = month + " " + ofText + " " + year + ", " + weatherText + " " + rightNowText;
        maxLine = isText + " " + temperatureValue + ", " + todaysText + " " + maxText + " " + isText + " " + maxTemp;
        minLine = andText + " " + minText + " " + isText + " " + minTemp + ". " + haveGreatDayText;

        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts its own WeatherInfoUpdater; calls made within 350 ms of each other are
        // not merged, so every one of them runs.
        Handler handler = new Handler();
        WeatherInfoUpdater updater = new WeatherInfoUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is shared by the divider stroke and the text fill, so style and colour are set
        // before each kind of drawing.
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is padding / 4, e.g. 27 / 4 = 6.75 px for a view 1080 px wide.
        paint.setStrokeWidth(padding / 4.0F);
        path.reset();
        // The divider spans the middle third at 22% of the height; height * 22 is integer
        // multiplication before the float division, e.g. height 600 gives y = 132.
        path.moveTo(width / 3.0F, height * 22 / 100.0F);
        path.lineTo(width - width / 3.0F, height * 22 / 100.0F);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 8.0F);
        path.reset();
        // All text shares one horizontal baseline at 20% of the height, inset by two paddings per
        // side; centre alignment centres each string on it and the vertical offset of
        // drawTextOnPath places each line.
        path.moveTo(padding * 2, height * 20 / 100.0F);
        path.lineTo(width - padding * 2, height * 20 / 100.0F);
        // Only this last size takes effect: height / 10, e.g. 60 px for height 600.
        paint.setTextSize(height / 10.0F);
        // Temperature and city are joined at draw time.
        canvas.drawTextOnPath(temperatureValue + ", " + city, path, 0, -height / 20.0F, paint);
        // Offsets from the 20% baseline are -height/20, then height/5, then height/7 more for each
        // later line; for height 600 the baselines fall at 90, 240, about 325.7 and about 411.4.
        canvas.drawTextOnPath(dateLine, path, 0, height / 5.0F, paint);
        canvas.drawTextOnPath(maxLine, path, 0, height / 5.0F + height / 7.0F, paint);
        canvas.drawTextOnPath(minLine, path, 0, height / 5.0F + height / 7.0F + height / 7.0F, paint);
    }
}
