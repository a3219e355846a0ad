/*
 * Draws a one-line label followed by the condition, a large bold temperature and a tinted icon,
 * with positions and sizes taken from the view's height and width. The label comes from a string
 * resource at construction and again on reloadLabels. Outside preview mode a ForecastTempUpdater
 * is posted after 350 ms and a WeatherTouchListener7 is attached, and refresh posts another
 * updater the same way.
 */
package app.weather;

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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;


public final class TodayWeatherView
        extends RelativeLayout
        implements Refreshable {
    public final AppPrefs listener;
    public final Context context;
    public Typeface typeface;
    public final float width;
    public final float height;
    /**
     * One sixtieth of the width; the icon is 16 of these wide, centered on centerX.
     */
    public final float unit;
    public final float centerX;
    public final Drawable icon;
    public final Paint textPaint;
    public final Path textPath;
    public float touchY;
    public float touchX;
    public boolean scrolled;
    public boolean longPressFired;
    public String label;
    public String tempText = "";
    public String conditionText = "";
    public String tempUnit = "";

    public TodayWeatherView(Context context, Typeface typeface, float width, float height, boolean demo, AppPrefs listener) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 60.0F;
        this.centerX = width / 2.0F;
        this.listener = listener;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        // The string is read once here and again only in reloadLabels, so a changed resource value
        // shows after that call.
        this.label = this.context.getResources().getString(R.string.todays_awesome_weather_with);
        this.icon = this.context.getResources().getDrawable(R.drawable.weather_white);
        if (demo) {
            // Preview mode shows sample values
            this.tempText = "7°C";
            this.conditionText = "Cloudy";
        } else {
            Handler handler = new Handler();
            ForecastTempUpdater updater = new ForecastTempUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new WeatherTouchListener7(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        this.label = this.context.getResources().getString(R.string.todays_awesome_weather_with);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        ForecastTempUpdater updater = new ForecastTempUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setStyle(Paint.Style.FILL);
        // The text style is set again at the start of every draw because the temperature step
        // below switches textPaint to a larger size and a bold default typeface.
        ViewHelper.setScaledTextSize(this.height, 11.0F, 100.0F, this.textPaint);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        ViewHelper.moveToScaledY(this.height, 19.0F, 100.0F, this.textPath, 0.0F);
        // The path is a horizontal line across the whole width, so center alignment puts the text
        // at centerX; the temperature reuses the same path with a vertical offset.
        StringBuilder weatherLabel = GeometryHelper.lineToScaled(this.height, 19.0F, 100.0F, this.textPath, this.width);
        weatherLabel.append(this.label);
        weatherLabel.append(" ");
        weatherLabel.append(this.conditionText);
        canvas.drawTextOnPath(weatherLabel.toString(), this.textPath, 0.0F, 0.0F, this.textPaint);
        ViewHelper.setScaledTextSize(this.height, 45.0F, 100.0F, this.textPaint);
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        // The temperature is drawn height * 81 / 100 below the label's path in bold (style 1);
        // with a height of 200 that is 162.
        canvas.drawTextOnPath(this.tempText, this.textPath, 0.0F, this.height * 81.0F / 100.0F, this.textPaint);
        if (this.icon != null) {
            int heightPx = (int) this.height;
            // The bounds use integer pixels: width 600 and height 200 give unit 10 and centerX
            // 300, so left 220, top 20, right 380, bottom 160. heightPx * 10 / 100 truncates, so a
            // height of 205 still gives a top of 20.
            this.icon.setBounds((int) (this.centerX - 8.0F * this.unit), heightPx * 10 / 100, (int) (this.centerX + 8.0F * this.unit), heightPx * 80 / 100);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.icon), Color.parseColor("#ad91f9"));
            this.icon.draw(canvas);
        }
    }
}
