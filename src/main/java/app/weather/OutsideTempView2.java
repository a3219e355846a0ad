/*
 * Shows outside weather as a centered stack: a large temperature, a low / high line, the city, and
 * the condition followed by a localized "outside" label. Sizes scale with the width and height
 * fixed at construction. Outside preview mode, the constructor and refresh post a
 * ForecastTextRefresher built with this view to run after 350 ms on the calling thread's Looper,
 * and the constructor also attaches a DragTouchListener2. Preview mode fills fixed samples
 * instead, and onDraw only reads the string fields.
 */
package app.weather;

import android.graphics.Color;
import com.alvaria.hitech.compactlauncher.R;

public final class OutsideTempView2 extends android.widget.RelativeLayout implements app.weather.Refreshable {
    public final app.util.AppPrefs callback;
    public final android.text.TextPaint paint;
    public java.lang.String temperature;
    public java.lang.String condition;
    public java.lang.String city;
    public java.lang.String tempUnit;
    public java.lang.String lowTemp;
    public java.lang.String highTemp;
    public java.lang.String outsideLabel;
    public boolean pressed;
    public boolean released;
    public float touchY;
    public float touchX;
    public int minTemp;
    public int maxTemp;
    public final float width;
    public final float height;
    public final android.content.Context context;
    public android.graphics.Typeface typeface;
    public final float unit;

    public OutsideTempView2(android.content.Context context, float width, float height, android.graphics.Typeface typeface, boolean preview, app.util.AppPrefs callback) {
        super(context);
        this.temperature = java.lang.String.valueOf("");
        this.condition = java.lang.String.valueOf("");
        this.city = java.lang.String.valueOf("");
        this.tempUnit = java.lang.String.valueOf("");
        this.lowTemp = java.lang.String.valueOf("");
        this.highTemp = java.lang.String.valueOf("");
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // Used only as the paint's stroke width in onDraw; width 300 gives 10.
        this.unit = width / 30.0f;
        this.callback = callback;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The same paint is used for drawing and for the label
        // measurement in reloadLabels.
        this.paint = new android.text.TextPaint(1);
        // The constructor stores the label at full length; only reloadLabels shortens it.
        this.outsideLabel = java.lang.String.valueOf(context.getResources().getString(R.string.outside));
        if (preview) {
            this.temperature = java.lang.String.valueOf("7°C");
            this.city = java.lang.String.valueOf("New York");
            this.condition = java.lang.String.valueOf("Cloudy");
            this.lowTemp = java.lang.String.valueOf("6°C");
            this.highTemp = java.lang.String.valueOf("12°C");
        } else {
            final android.os.Handler handler = new android.os.Handler();
            final app.weather.ForecastTextRefresher forecastTextRefresher = new app.weather.ForecastTextRefresher(this);
            final java.util.List<app.model.ListEntry> apps = app.util.LauncherState.apps;
            handler.postDelayed(forecastTextRefresher, 350L);
            this.setOnTouchListener(new app.weather.DragTouchListener2(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(final android.graphics.Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        // Reloads the label and cuts it with a trailing ellipsis to fit half the view width. The
        // measurement uses the paint's current text size, which is whatever the last onDraw left,
        // or the TextPaint default before any draw.
        this.outsideLabel = (java.lang.String) android.text.TextUtils.ellipsize(this.outsideLabel = this.context.getResources().getString(R.string.outside), this.paint, this.width / 2.0f, android.text.TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts a new refresher, so calls within 350 ms of each other queue separate
        // runs.
        final android.os.Handler handler = new android.os.Handler();
        final app.weather.ForecastTextRefresher forecastTextRefresher = new app.weather.ForecastTextRefresher(this);
        final java.util.List<app.model.ListEntry> apps = app.util.LauncherState.apps;
        handler.postDelayed(forecastTextRefresher, 350L);
    }

    /**
     * Draws s centered on (n, n2). x is n minus half the measured width, and y comes from
     * ViewUtils.baselineY with the paint's descent; both are truncated to int. The text size must
     * be set before the call, because both measurements depend on it.
     */
    public final void drawCenteredText(final java.lang.String s, final int n, final int n2, final android.graphics.Paint paint, final android.graphics.Canvas canvas) {
        canvas.drawText(s, (float) (n - (int) (paint.measureText(s) / 2.0f)), (float) ((int) app.wallpaper.ViewUtils.baselineY(paint, paint.descent(), 2.0f, n2)), paint);
    }

    @Override
    public final void onDraw(final android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        final android.text.TextPaint paint = this.paint;
        paint.setColor(Color.WHITE);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setStrokeWidth(this.unit);
        // Each size is set just before the text that uses it. The temperature, centered at 25% of
        // the height, uses the size set by setScaledTextSizeForText(height, 30, 100).
        app.wallpaper.ViewHelper.setScaledTextSizeForText(this.height, 30.0f, 100.0f, paint);
        paint.setTypeface(this.typeface);
        this.drawCenteredText(this.temperature, (int) (this.width * 50.0f / 100.0f), (int) (this.height * 25.0f / 100.0f), paint, canvas);
        // The low / high line uses 10% of the height; height 200 gives size 20, centered at y 100.
        paint.setTextSize(this.height * 10.0f / 100.0f);
        this.drawCenteredText(this.lowTemp + " / " + this.highTemp, (int) (this.width * 50.0f / 100.0f), (int) (this.height * 50.0f / 100.0f), paint, canvas);
        // The city (65%) and the condition joined with outsideLabel (80%) share this size. With
        // height 200 their centers are y 130 and y 160.
        app.wallpaper.ViewHelper.setScaledTextSizeForText(this.height, 11.0f, 100.0f, paint);
        this.drawCenteredText(this.city, (int) (this.width * 50.0f / 100.0f), (int) (this.height * 65.0f / 100.0f), paint, canvas);
        this.drawCenteredText(this.condition + " " + this.outsideLabel, (int) (this.width * 50.0f / 100.0f), (int) (this.height * 80.0f / 100.0f), paint, canvas);
    }
}
