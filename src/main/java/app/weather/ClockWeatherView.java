/*
 * Draws three lines of weather text across a fixed-size layout: the today line near the top at 8%
 * of the height, an update line at 53% and a min/max line at 85%. The constructor sizes the paints
 * from the width. It either fills the three strings once with fixed sample values, or posts a
 * ClockUpdateTask after 350 ms and installs a WidgetTouchHandler2. refresh() posts the same task
 * again. reloadLabels() re-reads the localized label strings and setTypeface swaps the font, and
 * both end with invalidate() so onDraw runs with the new state.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

/**
 * The ViewConstructor lint is suppressed because the only constructor takes size, city, font and
 * data source instead of the standard View signatures, so this view can only be built from code.
 */
@SuppressLint("ViewConstructor")
public final class ClockWeatherView extends RelativeLayout implements Refreshable {

    public final Context context;

    public final AppPrefs dataSource;


    public Typeface typeface;
    public int width;
    public int height;
    public int maxTempValue;
    /**
     * One sizing step equal to width / 60; for example, width 600 gives 10.
     */
    public int unit;
    public int minTempValue;
    /**
     * Four sizing steps. It is the vertical offset that pushes the today line below its path, and
     * a sixth of it is the text stroke width.
     */
    public int textOffset;
    /**
     * One path is reused for every baseline in onDraw; it is reset before each line so the
     * segments do not accumulate.
     */
    public Path textPath;

    public Calendar calendar;

    public Paint paint;
    public TextPaint textPaint;

    public String city;
    public String updatedTime;
    public String minTemp;
    public String maxTemp;
    public String note;

    public String minMaxText;
    public String todayText;
    public String condition;
    public String updateText;

    public String minMaxLabel;
    public String updateLabel;
    public String outsideLabel;
    public String todayLabel;
    public String weatherLabel;

    public float touchY;
    public float touchX;
    public boolean hasData;
    public boolean loaded;


    public ClockWeatherView(Context context, int width, int height, String city, Typeface typeface, boolean hasInternet, AppPrefs dataSource) {
        super(context);

        // Every text field starts empty, so the strings are non-null even when the size check
        // below skips all other setup.
        this.city = "";
        this.updatedTime = "";
        minTemp = "";
        maxTemp = "";
        note = "";
        minMaxText = "";
        todayText = "";
        condition = "";
        updateText = "";
        minMaxLabel = "";
        updateLabel = "";
        outsideLabel = "";
        todayLabel = "";
        weatherLabel = "";

        this.context = context;
        this.typeface = typeface;

        this.dataSource = dataSource;

        // Setup runs only when at least one dimension is nonzero. With a 0x0 size the paints,
        // calendar and path stay null, yet onDraw relies on textPaint and textPath.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.city = city;
            // Example: width 600 gives unit 10, textOffset 40, a paint stroke of 2.5, a text
            // stroke of about 6.7 and a text size of 30.
            int padding = this.unit = width / 60;
            this.textOffset = padding * 4;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(padding / 4f);

            calendar = Calendar.getInstance();

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(textOffset / 6f);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(padding * 3);

            // The labels come from string resources so they follow the device locale; reloadLabels
            // repeats these same five reads.
            minMaxLabel = context.getResources().getString(R.string.min_and_max_temp_is);
            outsideLabel = context.getResources().getString(R.string.outside);
            updateLabel = context.getResources().getString(R.string.update_time);
            todayLabel = context.getResources().getString(R.string.today);
            weatherLabel = context.getResources().getString(R.string.weather);

            textPath = new Path();

            // With hasInternet set, the display strings are built once here from fixed values, and
            // neither an update task nor a touch listener is installed.
            if (hasInternet) {
                condition = "Cloudy";
                updatedTime = "10:15";
                minTemp = "5°C";
                maxTemp = "10°C";

                todayText = WaveMath.appendTwo(ViewHelper.newBuilder("TODAY`S WEATHER  "),
                        condition,
                        ", 7°C  OUTSIDE");

                updateText = ViewHelper.newBuilder("New York, UPDATED TIME- ")
                        .append(updatedTime)
                        .toString();

                minMaxText = ViewHelper.newBuilder("MIN AND MAX TEMP IS  ")
                        .append(minTemp)
                        .append(" / ")
                        .append(maxTemp)
                        .toString();
            } else {

                // new Handler() binds to the calling thread's Looper, so the constructor needs a
                // thread that has one; the task then runs on that thread 350 ms later.
                Handler handler = new Handler();
                Runnable runnable = new ClockUpdateTask(this);
                // Read of the shared entry list; the value is not used
                handler.postDelayed(runnable, 350);

                // Touch handling is attached only in this mode, and the view's own width and
                // height are passed to the handler.
                this.setOnTouchListener(new WidgetTouchHandler2(this,
                        context,
                        width,
                        height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        minMaxLabel = context.getResources().getString(R.string.min_and_max_temp_is);
        outsideLabel = context.getResources().getString(R.string.outside);
        updateLabel = context.getResources().getString(R.string.update_time);
        todayLabel = context.getResources().getString(R.string.today);
        weatherLabel = context.getResources().getString(R.string.weather);

        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts a fresh task, so several calls within 350 ms queue several runs.
        Handler handler = new Handler();
        Runnable runnable = new ClockUpdateTask(this);
        // Read of the shared entry list; the value is not used
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A builder that starts with "#" is handed, together with the city and paint, to a helper;
        // all text below is drawn with textPaint, not paint.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), city, paint);

        textPaint.setTypeface(typeface);

        textPaint.setTextAlign(Paint.Align.LEFT);

        textPath.reset();
        // Each line follows a horizontal path that spans the full width. Example: height 200
        // places this path at y 16, and textOffset 40 moves the text 40 below it.
        textPath.moveTo(0, height * 8 / 100F);
        textPath.lineTo(width, height * 8 / 100F);
        canvas.drawTextOnPath(todayText, textPath, 0, textOffset, textPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);

        textPath.reset();
        // With height 200 this path sits at y 106 and the min/max path at y 170; both lines are
        // drawn with no vertical offset.
        textPath.moveTo(0, height * 53 / 100F);
        textPath.lineTo(width, height * 53 / 100F);
        canvas.drawTextOnPath(updateText, textPath, 0, 0, textPaint);

        textPath.reset();
        textPath.moveTo(0, height * 85 / 100F);
        textPath.lineTo(width, height * 85 / 100F);
        canvas.drawTextOnPath(minMaxText, textPath, 0, 0, textPaint);
    }
}
