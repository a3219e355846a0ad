/*
 * Renders a compact weather strip: a tinted cloud icon at the top right, a large temperature
 * centred near the left eighth, and right-aligned condition and city lines, all in the FjallaOne
 * asset font. Only colors[1] is read, so the array needs at least two entries. Outside preview
 * mode a WeatherDataTask is posted 350 ms after construction and on each refresh. An inline
 * GestureTouchListener turns taps on two regions into a LauncherUtils.showWeather call, and a long
 * press shows the launcher overlay.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;


public final class DetailedWeatherWidget extends RelativeLayout
        implements Refreshable {

    public final float width;
    public final float height;
    public final Typeface typeface;
    public final Paint paint;
    public Drawable cloudIcon;

    public float touchX;
    public float touchY;
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public final float strokeWidth;
    public final String[] colors;

    public final AppPrefs listener;

    /**
     * Gesture flags shared with the touch listener: swiped is set by a long press and released by
     * the listener's refresh callback, both are cleared on ACTION_DOWN, and both go to
     * isTapGesture on ACTION_UP.
     */
    public boolean released;
    public boolean swiped;
    public String unit = "";

    public DetailedWeatherWidget(Context context, float width, float height, String[] colors, boolean preview,
                                 AppPrefs listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.listener = listener;
        // For width 300 this is 10, and it sets the stroke, the icon inset, the text margin and
        // the height of the left tap band.
        strokeWidth = width / 30;
        // Loaded once per widget; createFromAsset throws a RuntimeException if the font asset is
        // absent.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        if (preview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            // Preview replaces the resource icon with the icon of the cached "CLOUD" entry.
            cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            // Load the stored weather data after a short delay.
            Handler handler = new Handler();
            Runnable runnable = new WeatherDataTask(this);
            handler.postDelayed(runnable, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            swiped = false;
                            released = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float tempWidth = event.getX();
                            float tempHeight = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, tempWidth, touchY, tempHeight, swiped, released)) {

                                // Left part, around the vertical middle
                                if (touchX > 0 && touchX < width / 4 && touchY > (height / 2 - strokeWidth * 4) && touchY < (height / 2 + strokeWidth * 4)) {
                                    LauncherUtils.showWeather(context);
                                }

                                // Right quarter
                                if (touchX > 3 * width / 4 && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.showWeather(context);
                                }
                            }
                            break;
                    }
                }

                @Override
                public void onLongPressed() {
                    // Marking the gesture as swiped keeps the following ACTION_UP from counting as
                    // a tap.
                    swiped = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Sets released, which is passed to the tap test on the next ACTION_UP.
                    released = true;
                }
            });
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
        Runnable runnable = new WeatherDataTask(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor(colors[1]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(width / 2);
        if (cloudIcon != null) {
            // Sample bounds for width 300 and height 200 are (250, 0)-(270, 23); the casts bind
            // before the arithmetic, so (int) strokeWidth * 3 is 30.
            cloudIcon.setBounds((int) (width - strokeWidth * 5), 0, (int) width - (int) strokeWidth * 3,
                    (int) (strokeWidth * 3 / 2) + (int) (height / 25));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon), Color.parseColor(colors[1]));
            cloudIcon.draw(canvas);
        }
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(width / 12);
        // Text size is set before measureText so the width is measured at width / 12; subtracting
        // half of it centres the temperature on x = 37 for width 300.
        canvas.drawText(temperature,
                (int) (width / 8) - (int) (paint.measureText(temperature) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2, (int) (height / 2)), paint);
        paint.setTextSize(width / 24);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Right alignment anchors both lines at width - strokeWidth (290); for height 200 the
        // condition sits at y 90 and the city at y 133.
        canvas.drawText(condition, (int) (width - strokeWidth),
                (int) (height / 2 - height / 20), paint);
        canvas.drawText(city, (int) (width - strokeWidth),
                (int) (height - height / 3), paint);
    }
}
