/*
 * Draws a framed grid with three lines of text (temperature, condition and city) in a custom
 * RelativeLayout. The constructor builds the grid path and the text path once from width and size.
 * onDraw paints the grid twice, first as a black fill and then as a colored stroke, and lays the
 * strings along the same baseline path at growing offsets. Outside preview it installs a
 * DragTouchListener and posts a WeatherRefresher after 350 ms, and refresh posts another one;
 * preview shows fixed sample text and attaches neither.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/**
 * Forecast View 2
 * Shows current temperature, condition and city inside a framed grid
 */
public final class ForecastView2 extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public Paint strokePaint;
    public String colorHex;
    public Path gridPath;

    public Paint textPaint;
    public Path textPath;

    public int size;
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean cancelled;

    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public boolean preview;
    public Context context;

    public final AppPrefs dataSource;

    public ForecastView2(Context context, int width, int size, String colorHex, Typeface typeface, boolean inPreview, AppPrefs dataSource) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.dataSource = dataSource;
        this.preview = inPreview;

        // With both width and size zero the constructor returns here, leaving size, the paints and
        // the paths at their defaults.
        if (width == 0 && size == 0) {
            return;
        }
        this.typeface = typeface;
        this.size = size;
        int m = width / 35;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPath = new Path();
        strokePaint.setStrokeWidth(m / 2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#", colorHex, strokePaint);
        gridPath.moveTo(m, m);
        gridPath.lineTo(width - m, m);
        gridPath.lineTo(width - m, size - m);
        gridPath.lineTo(m, size - m);
        gridPath.lineTo(m, m);
        gridPath.moveTo(m, 3 * m);
        gridPath.lineTo(width - m, 3 * m);
        gridPath.moveTo(m, size - 3 * m);
        gridPath.lineTo(width - m, size - 3 * m);
        gridPath.moveTo(3 * m, m);
        gridPath.lineTo(3 * m, size - m);
        gridPath.moveTo(width - 3 * m, m);
        gridPath.lineTo(width - 3 * m, size - m);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Text is a sixth of the width, about 58 px at width 350.
        textPaint.setTextSize(width / 6f);
        textPaint.setColor(Color.WHITE);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        textPath.reset();
        // The baseline runs from width/8 to 7·width/8 at height size/4 + 2m. For width 350 and
        // size 200 that is x 43.75 to 306.25 at y 70.
        textPath.moveTo(width / 8f, size / 4f + m * 2);
        textPath.lineTo(width - (width / 8f), size / 4f + m * 2);
        if (preview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";

        } else {

            setOnTouchListener(new DragTouchListener(this, context, width, size));
            // new Handler() binds to the calling thread's Looper, so the refresher runs on that
            // thread 350 ms later.
            new Handler().postDelayed(new WeatherRefresher(this), 350L);
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new WeatherRefresher(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // strokePaint is shared between both passes. It is switched to a black fill for the
        // backing, then back to stroke with the parsed color for the outline, so its style and
        // color are reset on every draw.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        canvas.drawPath(gridPath, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        canvas.drawPath(gridPath, strokePaint);
        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(temperature, textPath, 0, 0, textPaint);
        // The offsets are integer size/4 and size/2, so for size 200 the condition sits 50 px and
        // the city 100 px below the temperature line.
        canvas.drawTextOnPath(condition, textPath, 0, (size >> 2), textPaint);
        canvas.drawTextOnPath(city, textPath, 0, (size >> 2) << 1, textPaint);
    }
}
