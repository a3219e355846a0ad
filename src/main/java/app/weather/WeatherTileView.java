/*
 * Draws a compact weather tile: a rounded dark panel, a light circle at 75% of the width that
 * holds a white-tinted icon, and text for temperature, condition and location. All sizes are fixed
 * in the constructor from the width and height it receives. With hasInternet it shows fixed sample
 * text and a cached cloud icon. Otherwise it posts a CompactWeatherRefresher after 350 ms and
 * attaches a ClockTapListener. refresh() posts that refresher again, and setTypeface invalidates
 * so onDraw picks up the new font.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;

import androidx.core.graphics.drawable.DrawableCompat;

public final class WeatherTileView extends RelativeLayout implements Refreshable {

    /**
     * Holds the width passed to the constructor; every horizontal position in onDraw is scaled
     * from it.
     */
    public final int minHeight;
    /**
     * Holds the height passed to the constructor; vertical positions and text sizes are scaled
     * from it.
     */
    public final int verticalOffset;
    public final int innerPadding;
    public final int contentPadding;
    public final int iconHalfSize;

    public final AppPrefs preferences;
    public final TextPaint textPaint;
    public final Paint paint;
    public final Path clippingPath;
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean longPressed;
    public Drawable weatherIcon;
    public Typeface typeface;

    public String temperatureText;
    public String conditionText;
    public String locationText;
    public String unit;

    public WeatherTileView(Context context, int width, int height, Typeface typeface, boolean hasInternet, AppPrefs preferences) {
        super(context);

        this.temperatureText = "";
        this.conditionText = "";
        this.locationText = "";
        this.unit = "";

        this.minHeight = width;
        this.verticalOffset = height;
        this.preferences = preferences;
        this.typeface = typeface;

        // Example: width 300 and height 100 give innerPadding 10, contentPadding 50 and
        // iconHalfSize 25, so the icon is a 50-pixel square centred at (225, 50).
        innerPadding = width / 30;
        contentPadding = height / 2;
        iconHalfSize = height * 25 / 100;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CornerPathEffect rounds the corners of the panel path with a radius of 60% of the
        // height; the effect is set once and kept on the paint.
        paint.setPathEffect(new CornerPathEffect(height * 60 / 100F));

        clippingPath = new Path();

        // A default icon is loaded first, so weatherIcon is set before any refresher replaces it.
        weatherIcon = getResources().getDrawable(R.drawable.weather_white);

        if (hasInternet) {
            temperatureText = "7°C";
            locationText = "New York";
            conditionText = "Cloudy";

            weatherIcon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            Handler handler = new Handler();
            Runnable runnable = new CompactWeatherRefresher(this);
            // Read of the shared entry list; the value is not used
            // new Handler() binds to the calling thread's Looper, so the refresher runs on that
            // thread after 350 ms.
            handler.postDelayed(runnable, 350);

            this.setOnTouchListener(new ClockTapListener(this,
                    context,
                    width,
                    height,
                    context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // No-op
    }

    @Override
    public final void refresh() {
        // Each call schedules one more refresher run 350 ms later.
        Handler handler = new Handler();
        Runnable runnable = new CompactWeatherRefresher(this);
        // Read of the shared entry list; the value is not used
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(innerPadding);
        // The panel spans from innerPadding to width minus innerPadding across and covers the full
        // height.
        paint.setColor(Color.parseColor("#1b3157"));

        clippingPath.reset();
        // Example: width 300 and height 100 trace the rectangle from (10, 0) to (290, 100), and
        // the path effect then rounds its corners.
        clippingPath.moveTo(innerPadding, 0);
        clippingPath.lineTo(minHeight - innerPadding, 0);
        clippingPath.lineTo(minHeight - innerPadding, verticalOffset);
        clippingPath.lineTo(innerPadding, verticalOffset);
        clippingPath.close();
        canvas.drawPath(clippingPath, paint);

        paint.setColor(Color.parseColor("#16b3de"));

        // The circle is centred at 75% of the width and half the height, with a radius of 40% of
        // the height; for example (225, 50) with radius 40.
        canvas.drawCircle(minHeight * 75 / 100f, verticalOffset / 2f, verticalOffset * 40 / 100f, paint);

        if (weatherIcon != null) {
            int centerX = minHeight * 75 / 100;
            weatherIcon.setBounds(centerX - iconHalfSize,
                    contentPadding - iconHalfSize,
                    centerX + iconHalfSize,
                    contentPadding + iconHalfSize);
            // mutate() gives this drawable its own state, so the white tint does not carry over to
            // other drawables from the same resource.
            DrawableCompat.setTint(weatherIcon.mutate(), Color.parseColor("#ffffff"));
            weatherIcon.draw(canvas);
        }

        textPaint.setTypeface(typeface);
        //temperature
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(verticalOffset * 23 / 100f);
        // The baseline uses integer arithmetic and truncates; for example, height 101 gives 5353 /
        // 100 = 53.
        canvas.drawText(temperatureText, minHeight * 10 / 100f, verticalOffset * 53 / 100, textPaint);

        //condition
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(verticalOffset * 15 / 100f);
        // The condition starts at 35% of the width on the same baseline as the temperature, in a
        // smaller size without fake bold.
        canvas.drawText(conditionText, minHeight * 35 / 100, verticalOffset * 53 / 100, textPaint);

        //location
        canvas.drawText(locationText, minHeight * 10 / 100, verticalOffset * 83 / 100, textPaint);
    }
}
