/*
 * Draws a weather card with a tinted cloud icon, the temperature in large blue text near the top,
 * and the condition in a script font with the city below it. The constructor loads that font from
 * the activity's assets. In preview it fills sample strings and a cached icon; otherwise it posts
 * an ExtendedWeatherUpdater 350 ms later and installs a ForecastTouchListener. refresh posts the
 * updater again, while reloadLabels and setTypeface do nothing, so the font stays the one loaded
 * here.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

public final class WeatherCardView2 extends RelativeLayout implements Refreshable {

    public final float baseWidth;
    public final float baseHeight;
    public final float textSize;
    public final String textColor;

    public final AppPrefs weatherData;
    public final Paint pathPaint;
    public final Path textPath;
    public final Typeface typeface;
    public final Paint textPaint;

    public float cloudWidth;
    public float cloudHeight;
    public Drawable iconDrawable;
    public boolean isLoaded;
    public boolean isCelsius;

    public String temperatureText = "";
    public String conditionText = "";
    public String cityText = "";
    public String unit = "";

    public WeatherCardView2(Context context,
                            Activity activity,
                            float baseWidth,
                            float baseHeight,
                            boolean preview,
                            AppPrefs weatherData) {
        super(context);

        this.textColor = "#d3545a";
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        this.typeface = Typeface.createFromAsset(
            activity.getAssets(),
            "fonts/DancingScript-VariableFont_wght.ttf");
        this.pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.iconDrawable = this.getResources().getDrawable(R.drawable.cloud_white);
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        // One thirtieth of baseWidth, used only as pathPaint's stroke width.
        this.textSize = baseWidth / 30.0f;
        this.weatherData = weatherData;

        if (preview) {
            this.temperatureText = "7°C";
            this.cityText = "New York";
            this.conditionText = "Cloudy";
            // Preview replaces the cloud drawable loaded above with the cached icon.
            this.iconDrawable = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            Handler handler = new Handler();
            ExtendedWeatherUpdater updater = new ExtendedWeatherUpdater(this);
            handler.postDelayed(updater, 350L);

            this.setOnTouchListener(new ForecastTouchListener(
                        this,
                        context,
                        baseWidth,
                        baseHeight,
                        context));
        }
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        ExtendedWeatherUpdater updater = new ExtendedWeatherUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.pathPaint.setColor(Color.parseColor(this.textColor));
        this.pathPaint.setStyle(Paint.Style.FILL);
        this.pathPaint.setStrokeWidth(this.textSize);
        this.pathPaint.setTextSize(this.baseWidth / 2.0f);

        if (this.iconDrawable != null) {
            // The bounds form a box 2/3 baseWidth wide and tall, centered vertically on baseHeight
            // / 2; baseWidth 300 and baseHeight 150 give (0, -25, 200, 175).
            int left = (int) ((this.baseWidth / 3.0f) - (this.baseWidth / 3.0f));
            int top = (int) ((this.baseHeight / 2.0f) - (this.baseWidth / 3.0f));
            int right = (int) ((this.baseWidth / 3.0f) + (this.baseWidth / 3.0f));
            int bottom = (int) ((this.baseWidth / 3.0f) + (this.baseHeight / 2.0f));
            this.iconDrawable.setBounds(left, top, right, bottom);
            // The tint is applied on every draw, before draw is called.
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.iconDrawable), Color.parseColor("#8ACEC4"));
            this.iconDrawable.draw(canvas);
        }

        this.pathPaint.setTextSize(this.baseHeight / 4.0f);
        this.pathPaint.setColor(Color.parseColor("#36B5E4"));

        this.textPath.reset();
        this.textPath.moveTo(0.0f, this.baseHeight / 5.0f);
        this.textPath.lineTo(this.baseWidth, this.baseHeight / 5.0f);
        // pathPaint carries no typeface, so the temperature and the city use the default font.
        // With baseHeight 150 the path is at y 30 and the text baseline sits 25 below it, at 55.
        canvas.drawTextOnPath(this.temperatureText, this.textPath, 0.0f, this.baseHeight / 6.0f, this.pathPaint);

        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(this.baseHeight / 8.0f);

        // The path is reused, so it is reset before the helpers build the second line from
        // baseHeight, 4 and 5, running from x 0 to baseWidth.
        this.textPath.reset();
        ViewHelper.moveToScaledY(this.baseHeight, 4.0f, 5.0f, this.textPath, 0.0f);
        GeometryHelper.lineToScaled(this.baseHeight, 4.0f, 5.0f, this.textPath, this.baseWidth);
        canvas.drawTextOnPath(this.conditionText, this.textPath, 0.0f, 0.0f, this.textPaint);

        // These settings come after the temperature is drawn because pathPaint is shared; moving
        // them earlier would shrink and whiten the temperature.
        this.pathPaint.setStrokeWidth(1.0f);
        this.pathPaint.setTextAlign(Paint.Align.LEFT);
        this.pathPaint.setColor(Color.WHITE);
        this.pathPaint.setTextSize(this.baseHeight / 12.0f);
        // The city shares the condition's path and is drawn baseHeight / 7 below it at size
        // baseHeight / 12.
        canvas.drawTextOnPath(this.cityText, this.textPath, 0.0f, this.baseHeight / 7.0f, this.pathPaint);
    }
}
