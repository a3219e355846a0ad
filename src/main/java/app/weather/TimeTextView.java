/*
 * Draws a large temperature string and a smaller city string, both right-aligned across the full
 * width, with sizes derived from the construction width. Preview mode uses fixed sample text.
 * Otherwise a WeatherTextRunnable is posted 350 ms after construction and again on each refresh,
 * and a WidgetTouchHandler is attached.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;

public final class TimeTextView extends RelativeLayout implements Refreshable {
    public final Context context;
    public final AppPrefs callback;
    public int width, height;
    public float touchY, touchX;
    public int baseline;
    public TextPaint textPaint;
    public Path textPath;
    public Typeface typeface;

    public boolean isDay;
    public boolean isNight;
    public String unit = "";
    public String temperatureText = "";
    public String cityText = "";

    public TimeTextView(Context context, int width, int height, Typeface typeface, boolean isPreview, AppPrefs callback) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.callback = callback;

        // Paints and listeners are created only when at least one dimension is non-zero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            // baseline is width / 60, for example 10 for a view 600 px wide; it sets the stroke
            // width and the temperature's vertical offset.
            baseline = width / 60;

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(baseline / 6f);
            textPaint.setColor(Color.WHITE);

            textPath = new Path();

            if (isPreview) {
                temperatureText = "7°C";
                cityText = "New York";
            } else {
                new Handler().postDelayed(new WeatherTextRunnable(this), 350);
                this.setOnTouchListener(new WidgetTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new WeatherTextRunnable(this), 350);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        // The temperature size is 4 × baseline + width / 3, so a view 600 wide gives 40 + 200 =
        // 240 px. The text sits on a line at 75% of the height, pushed down by baseline.
        textPaint.setTextSize((baseline * 4) + width / 3f);
        // Right alignment ends the text at the right end of the full-width path, and the setting
        // stays in force for the city text too.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        textPath.reset();
        textPath.moveTo(0, height * 75 / 100f);
        textPath.lineTo(width, height * 75 / 100f);
        canvas.drawTextOnPath(temperatureText, textPath, 0, baseline, textPaint);

        // The city text is width / 12, for example 50 px, on a line at 20% of the height with no
        // vertical offset.
        textPaint.setTextSize(width / 12f);

        textPath.reset();
        textPath.moveTo(0, height * 20 / 100f);
        textPath.lineTo(width, height * 20 / 100f);
        canvas.drawTextOnPath(cityText, textPath, 0, 0, textPaint);
    }
}
