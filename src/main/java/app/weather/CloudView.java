/*
 * Draws a weather widget with the icon centred in the upper right and its text laid along paths
 * built by GeometryHelper.moveToOffset and WaveMath.lineToDivided. The temperature runs across the
 * middle, the city name along the left half of the bottom and the condition along the right half.
 * Live mode schedules TemperatureUpdater6, which fills cityName, condition, unit and cityTemp from
 * the AppPrefs source and then invalidates. Preview mode uses fixed sample strings and the cached
 * cloud icon, with no updater or touch listener.
 */
package app.weather;

import android.annotation.SuppressLint;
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
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

@SuppressLint("ViewConstructor")
public final class CloudView extends RelativeLayout implements Refreshable {

    public final float halfHeight;
    public final float strokeWidth;
    public boolean released;
    public boolean pressed;
    public String cityTemp = "";
    public String condition = "";
    public String cityName = "";
    public final float viewWidth;
    public final float viewHeight;
    public final float quarterWidth;
    public float touchY;
    public float touchX;
    public final AppPrefs dataSource;
    public final String fillColorHex;
    public final Paint paint;
    public final Path path;
    public String unit = "";
    public Drawable icon;

    public CloudView(Context context, float width, float height, boolean preview, AppPrefs dataSource) {
        super(context);

        viewWidth = width;
        viewHeight = height;
        fillColorHex = "#FFFFFF";

        strokeWidth = viewWidth / 30;
        quarterWidth = viewWidth / 4;
        halfHeight = viewHeight / 2;
        this.dataSource = dataSource;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Loaded in both modes, then replaced in preview mode by the widgetCache icon.
        icon = getResources().getDrawable(R.drawable.cloud_white);

        if (preview) {
            cityTemp = "7°C";
            cityName = "New York";
            condition = "Cloudy";
            icon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            new Handler().postDelayed(new TemperatureUpdater6(this), 350);
            setOnTouchListener(new WeatherTouchListener6(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor(fillColorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(viewWidth / 2);
        paint.setTextAlign(Paint.Align.CENTER);

        // The icon is a square of width/5 centred at three quarters of the width and a third of
        // the height; for a 300 x 150 view that is 60 px centred at (225, 50), with bounds
        // 195..255 by 20..80.
        float iconSize = viewWidth / 5;
        float centerX = viewWidth * 3 / 4;
        float centerY = viewHeight / 3;
        if (icon != null) {
            float half = iconSize / 2;
            icon.setBounds((int) (centerX - half), (int) (centerY - half),
                    (int) (centerX + half), (int) (centerY + half));
            DrawableCompat.setTint(DrawableCompat.unwrap(icon), Color.parseColor(fillColorHex));
            icon.draw(canvas);
        }

        paint.setTextSize(viewWidth / 9);
        path.reset();
        // Both ends of this path use the same height, angle 30 and y of half the height, and
        // differ only in the x argument: width/3, then 3·width/5.
        GeometryHelper.moveToOffset(viewHeight, 30f, viewHeight / 2, path, viewWidth / 3);
        WaveMath.lineToDivided(viewHeight, 30f, viewHeight / 2, path, viewWidth * 3 / 5);
        canvas.drawTextOnPath(cityTemp, path, 0, 0, paint);

        // The smaller width/15 size applies to both bottom strings, which share angle 45 and a y
        // equal to the full height, and split the width at its midpoint.
        paint.setTextSize(viewWidth / 15);
        path.reset();
        GeometryHelper.moveToOffset(viewHeight, 45f, viewHeight, path, 0);
        WaveMath.lineToDivided(viewHeight, 45f, viewHeight, path, viewWidth / 2);
        canvas.drawTextOnPath(cityName, path, 0, 0, paint);

        path.reset();
        GeometryHelper.moveToOffset(viewHeight, 45f, viewHeight, path, viewWidth / 2);
        WaveMath.lineToDivided(viewHeight, 45f, viewHeight, path, viewWidth);
        canvas.drawTextOnPath(condition, path, 0, 0, paint);
    }

    @Override
    public void refresh() {
        // Each call posts a new updater, so repeated refreshes each rerun the data load 350 ms
        // later.
        new Handler().postDelayed(new TemperatureUpdater6(this), 350);
    }

    @Override
    public void reloadLabels() {

    }
}
