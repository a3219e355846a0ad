/*
 * Draws a weather tile with a tinted cloud icon at the top left, a large temperature to its right,
 * a description line and a location line beside a location icon, all in the FjallaOne asset font.
 * Outside preview mode a WeatherWidgetUpdater fills the text fields 350 ms after construction and
 * after each refresh, then invalidates the view. A ForecastTouchHandler receives touches.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class WeatherWidget extends RelativeLayout
        implements Refreshable {

    public final float width;
    public final float height;
    public final Typeface typeface;
    public final Paint paint;
    public Drawable cloudIcon;

    public Drawable locationIcon;

    public float touchX;
    public String temperature = "";
    public String description = "";
    public String location = "";
    public float touchY;
    /**
     * Holds hex digits only: onDraw prefixes "#", so "FFFFFF" parses, while a value that already
     * starts with "#" makes parseColor throw.
     */
    public String colorHex;
    public final float strokeWidth;
    public final float iconSize;
    public final float iconLeft;
    public final float textTop;

    public AppPrefs listener;
    public String unit = "";

    public boolean loaded;

    public boolean fetched;

    public WeatherWidget(Context context, float width, float height, String colorHex, boolean preview,
                         AppPrefs listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.listener = listener;
        // For width 300 and height 200: strokeWidth 10, iconSize 75, iconLeft 20, textTop 100.
        strokeWidth = width / 30;
        iconSize = width / 4;
        iconLeft = strokeWidth * 2;
        textTop = height / 2;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        locationIcon = context.getResources().getDrawable(R.drawable.location);
        if (preview) {
            temperature = "7°C";
            location = "New York";
            description = "Cloudy";
            // Preview takes both icons from the cached "CLOUD" and "LOCATION" entries instead of
            // the resources loaded above.
            cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
            locationIcon = LauncherState.widgetCache.get("LOCATION").icon;
        } else {
            // Load the stored weather data after a short delay.
            Handler handler = new Handler();
            // The updater writes location, description, unit and temperature back into this view's
            // public fields.
            Runnable runnable = new WeatherWidgetUpdater(this);
            handler.postDelayed(runnable, 350L);

            setOnTouchListener(new ForecastTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        Runnable runnable = new WeatherWidgetUpdater(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(width / 2);
        if (cloudIcon != null) {
            // With the sample metrics the cloud fills (20, 0)-(115, 83).
            cloudIcon.setBounds((int) iconLeft, 0, (int) (0 + strokeWidth * 4) + (int) iconSize,
                    (int) (height / 25) + (int) iconSize);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon), Color.parseColor("#" + colorHex));
            cloudIcon.draw(canvas);
        }
        if (locationIcon != null) {
            // The location icon spans (0, 120)-(105, 208) for the sample size; height * 2 / 3 is
            // truncated to 133 before iconSize is added.
            locationIcon.setBounds(0, (int) (height / 2 + iconLeft),
                    (int) (strokeWidth * 3) + (int) iconSize, (int) (height * 2 / 3) + (int) iconSize);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(locationIcon), Color.parseColor("#" + colorHex));
            locationIcon.draw(canvas);
        }
        paint.setTypeface(typeface);
        paint.setTextSize(iconSize);
        // At text size iconSize (75) the temperature is centred on x = width * 2 / 3, which is 200
        // for width 300.
        canvas.drawText(temperature, (int) (width * 2 / 3) - (int) (paint.measureText(temperature) / 2),
                (int) ViewUtils.baselineY(paint, paint.descent(), 2, (int) (height / 6)), paint);
        paint.setTextSize(height / 8);
        paint.setTypeface(typeface);
        // For the sample size the description starts at (40, 106) and the location at (90, 160).
        canvas.drawText(description, (int) (strokeWidth * 4), (int) (textTop + height / 30), paint);
        canvas.drawText(location, (int) (strokeWidth * 9), (int) (height - height / 5), paint);
    }
}
