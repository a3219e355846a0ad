/*
 * Draws a single line of white text, the temperature and condition joined by a comma, along a
 * horizontal path spanning the widget in a font loaded from the app assets. Outside preview mode
 * the constructor and refresh both post an OutsideTitleRefresher 350 ms later and a
 * TemperatureTapListener takes touches. setTypeface and reloadLabels do nothing, so the font stays
 * the asset one.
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


public final class TemperatureWidgetSmall extends RelativeLayout implements Refreshable {
    public final float radius;
    public final float size;
    /**
     * size divided by 30; onDraw uses a sixth of it, size/180, as stroke width.
     */
    public final float strokeUnit;
    public float touchY;
    public float touchX;
    public boolean expanded;
    public boolean visible;
    public final AppPrefs listener;
    public final Paint paint;
    public final Path path;
    public String temperatureText = "";
    public String conditionText = "";
    public String unit = "";
    public final Typeface typeface;

    public TemperatureWidgetSmall(Context context, float size, float radius, boolean isPreview, AppPrefs effectPrefs) {
        super(context);
        this.size = size;
        this.radius = radius;
        this.strokeUnit = size / 30.0f;
        this.listener = effectPrefs;
        // Loaded once per instance; Typeface.createFromAsset throws if the asset cannot be found.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ShadowsIntoLight-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Preview shows fixed text and returns before the refresher and touch listener are set up.
        if (isPreview) {
            // Sample values shown in the preview
            this.temperatureText = "7°C";
            this.conditionText = "Cloudy";
            return;
        }
        Handler handler = new Handler();
        Runnable suppressAmbientDisplayRunnable = new OutsideTitleRefresher(this);
        handler.postDelayed(suppressAmbientDisplayRunnable, 350L);
        setOnTouchListener(new TemperatureTapListener(this, context, size, radius, context));
    }

    @Override // app.weather.Refreshable
    public final void reloadLabels() {
    }

    @Override // app.weather.Refreshable
    public final void setTypeface(Typeface typeface) {
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeUnit / 6.0f);
        // Text size and the baseline y are derived by helpers from radius with the factors 80/100
        // and 85/100.
        ViewHelper.setScaledTextSize(this.radius, 80.0f, 100.0f, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        ViewHelper.moveToScaledY(this.radius, 85.0f, 100.0f, this.path, 0.0f);
        // lineToScaled extends the path to x = size and returns a builder; the drawn text is its
        // content followed by the temperature, ", " and the condition.
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(this.radius, 85.0f, 100.0f, this.path, this.size).append(this.temperatureText).append(", ").append(this.conditionText).toString(), this.path, 0.0f, 0.0f, this.paint);
    }

    @Override // app.weather.Refreshable
    public final void refresh() {
        // Same 350 ms delayed refresher as the constructor; every call posts another one.
        Handler handler = new Handler();
        Runnable suppressAmbientDisplayRunnable = new OutsideTitleRefresher(this);
        handler.postDelayed(suppressAmbientDisplayRunnable, 350L);
    }
}
