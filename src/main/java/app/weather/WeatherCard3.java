/*
 * Draws a weather card on its own canvas: a cloud icon in a square at the left, a large
 * temperature label, and a location icon followed by city and condition lines starting at the
 * horizontal centre. The constructor derives all layout values once from width and height, and
 * onDraw reads them. The four text fields start empty and are either given sample text for a
 * preview or left to a TemperatureUpdateTask2 posted 350 ms later; refresh posts another such
 * task.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


@SuppressLint("ViewConstructor")
public final class WeatherCard3 extends RelativeLayout implements Refreshable {

    public String temperature = "", condition = "", unit = "", city = "";

    public final float width, height;
    public final String textColor;
    public final float margin, gap, rowBottom, centerX;
    public Typeface typeface;
    public final Paint paint;
    public Drawable cloudIcon, locationIcon;
    public final AppPrefs dataSource;
    public float touchY, touchX;
    public boolean holding, swiping;

    public WeatherCard3(Context context, float width, float height, Typeface typeface, boolean isPreview, AppPrefs dataSource) {
        super(context);
        this.height = height;
        this.width = width;
        this.textColor = "#FFFFFF";
        this.typeface = typeface;
        this.dataSource = dataSource;
        // With width 300, margin is 10, centerX 150, gap 20 and rowBottom 30. These values feed
        // every icon bound and text position in onDraw.
        margin = width / 30;
        centerX = width / 2;
        gap = margin * 2;
        rowBottom = margin * 3;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cloudIcon = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.cloud_white, context.getTheme());
        locationIcon = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.location, context.getTheme());
        // Preview cards take their icons from LauncherState.widgetCache instead of the resources
        // loaded above, and get no touch listener or update task.
        if (isPreview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
            locationIcon = LauncherState.widgetCache.get("LOCATION").icon;
        } else {
            Handler handler = new Handler();
            TemperatureUpdateTask2 updateTask = new TemperatureUpdateTask2(this);
            handler.postDelayed(updateTask, 350L);
            setOnTouchListener(new EdgeTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // invalidate makes the next onDraw pick up the new face.
        invalidate();
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        TemperatureUpdateTask2 updateTask = new TemperatureUpdateTask2(this);
        handler.postDelayed(updateTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(textColor));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(margin);
        paint.setTextSize(width / 2);
        paint.setTypeface(typeface);
        if (cloudIcon != null) {
            // The cast applies before the division, so margin 10 gives 10 / 4 = 2 pixels of
            // padding. The cloud then fills a square inset by that amount inside the left
            // height-by-height area.
            int ICON_PADDING = (int) margin / 4;
            cloudIcon.setBounds(ICON_PADDING, ICON_PADDING, (int) height - ICON_PADDING, (int) height - ICON_PADDING);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon), Color.parseColor(textColor));
            cloudIcon.draw(canvas);
        }
        if (locationIcon != null) {
            // The location icon is a gap-sized square: with width 300 it spans (150, 10) to (170,
            // 30), just left of the city text.
            locationIcon.setBounds((int) centerX, (int) margin, (int) (centerX + gap), (int) rowBottom);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(locationIcon), Color.parseColor(textColor));
            locationIcon.draw(canvas);
        }
        paint.setTextSize(height - gap);
        // The x centres the text in the span between the cloud's right edge (height) and the
        // middle (width / 2). With width 300 and height 100, that centre is (150 - 100) / 2 + 100
        // = 125, minus half the measured text width.
        canvas.drawText(temperature, ((int) (((width / 2) - height) / 2 + height)) - (int) (paint.measureText(temperature) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, (int) (height / 2 + margin / 4)), paint);
        paint.setTextSize(height / 6);
        paint.setTypeface(typeface);
        // City and condition share x = centerX + gap and sit at y = gap + margin / 2 and y =
        // rowBottom + margin. With margin 10, that is x 170 at y 25 and 40.
        canvas.drawText(city, (int) (centerX + gap), (int) (gap + margin / 2), paint);
        canvas.drawText(condition, (int) (centerX + gap), (int) (rowBottom + margin), paint);
    }
}
