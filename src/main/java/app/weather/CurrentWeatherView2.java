/*
 * Draws a text-only current-weather card with the temperature, a high/low pair, the city and the
 * condition. Each line is centred at 65% of the width, at 25%, 50%, 65% and 80% of the height.
 * Outside test mode the constructor and refresh() post a ForecastUpdater3 holding this view after
 * 350 ms, and a ThirdZoneTouchListener handles touches. onDraw only reads the string fields.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class CurrentWeatherView2 extends RelativeLayout implements Refreshable {

    public final AppPrefs listener;

    public int minTemp;

    public int maxTemp;
    public float touchY;

    public float touchX;

    public String temperature = "";

    public String condition = "";

    public String city = "";

    public String tempUnit = "";

    public String highTemp = "";

    public String lowTemp = "";

    public final Paint paint;

    /**
     * width/30, used only as the stroke width; for w=300 it is 10.
     */
    public final float unit;

    public Typeface typeface;

    public final float width;

    public final float height;

    public boolean pressed;

    public boolean moved;

    public CurrentWeatherView2(Context context, float w, float h, Typeface typeface, boolean test, AppPrefs listener) {
        super(context);
        this.typeface = typeface;
        width = w;
        height = h;
        unit = w / 30.0F;
        this.listener = listener;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (test) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            highTemp = "6°C";
            lowTemp = "12°C";
        } else {
            Handler handler = new Handler();
            Runnable task = new ForecastUpdater3(this);
            int delay = 350;
            handler.postDelayed(task, (long) delay);
            setOnTouchListener(new ThirdZoneTouchListener(this, context, w, h, context));
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable task = new ForecastUpdater3(this);
        int delay = 350;
        handler.postDelayed(task, (long) delay);
    }

    /**
     * Centres text by shifting x left by half its measured width, truncated to int;
     * ViewUtils.baselineY derives the baseline from descent and y. With width 300, x is 195, and a
     * 60 px wide string starts at 165.
     */
    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        float textWidth = paint.measureText(text);
        int metricsCent = (int) (textWidth / 2.0F);
        canvas.drawText(text, x - metricsCent, (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, y), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit);
        // The temperature is the largest text, sized from height by ViewHelper; the high/low line
        // below uses 10% of height directly.
        ViewHelper.setScaledTextSize(height, 25.0F, 100.0F, paint);
        paint.setTypeface(typeface);
        drawCenteredText(temperature, (int) (width * 65.0F / 100.0F), (int) (height * 25.0F / 100.0F), paint, canvas);
        // Colour, size and typeface carry over between calls on the shared paint, so the order of
        // these settings decides each line's look.
        paint.setColor(Color.BLACK);
        paint.setTextSize(height * 10.0F / 100.0F);
        drawCenteredText(highTemp + " / " + lowTemp, (int) (width * 65.0F / 100.0F), (int) (height * 50.0F / 100.0F), paint, canvas);
        ViewHelper.setScaledTextSize(height, 11.0F, 100.0F, paint);
        drawCenteredText(city, (int) (width * 65.0F / 100.0F), (int) (height * 65.0F / 100.0F), paint, canvas);
        drawCenteredText(condition, (int) (width * 65.0F / 100.0F), (int) (height * 80.0F / 100.0F), paint, canvas);
    }
}
