/*
 * Draws two text lines on a custom RelativeLayout: temperature with condition, then a label read
 * from resources with the city. Both lines follow one horizontal path at 40% of the height, the
 * second shifted down by the same amount. Outside preview the constructor posts a WeatherViewTask
 * after 350 ms to fill the strings. It also attaches an anonymous GestureTouchListener that keeps
 * its gesture state in this view's touchX, touchY, longPressed and cancelled fields, and refresh
 * posts another task.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/**
 * Weather View 2
 * Shows Weather
 */
public final class WeatherView2 extends RelativeLayout implements Refreshable {
    public final Context context;

    public Typeface typeface;
    public Paint paint;
    public String colorHex;
    public Path path;

    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String label = "";

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean cancelled;

    public final AppPrefs dataSource;
    public final float height;

    public WeatherView2(Context context, Typeface typeface, final float width, final float height, String colorHex, boolean inPreview, AppPrefs dataSource) {
        super(context);
        this.typeface = typeface;
        this.height = height;
        this.colorHex = colorHex;
        this.context = context;
        this.dataSource = dataSource;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // width is a float, so this is width·4/60 without truncation; width 600 gives 40 px text.
        paint.setTextSize(width / 60 * 4);
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        path.reset();
        // The baseline sits at 40% of the height, so for height 200 the first line is drawn at y
        // 80.
        path.moveTo(0, height * 40 / 100);
        path.lineTo(width, height * 40 / 100);
        // label is read from R.string.in here and again in reloadLabels; preview replaces it with
        // a fixed "In ".
        label = context.getResources().getString(R.string.in);

        if (inPreview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            label = "In ";
        } else {
            new Handler().postDelayed(new WeatherViewTask(this), 350L);
            // The listener writes this view's fields directly. ACTION_DOWN resets the flags that
            // onLongPressed and refresh set while the finger is down.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    cancelled = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            cancelled = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, cancelled)) {
                                // The test uses the down point with strict bounds, covering the
                                // left two-thirds and top three-quarters. Width 300 and height 200
                                // accept x 0–200, y 0–150.
                                if (touchX > 0 && touchX < 2 * width / 3 && touchY > 0 && touchY < 3 * height / 4) {
                                    LauncherUtils.showWeather(context);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        this.label = context.getResources().getString(R.string.in);
        invalidate();
    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new WeatherViewTask(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // colorHex gets a "#" prefix here on every draw; Color.parseColor throws
        // IllegalArgumentException if the result is not a valid color.
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
        canvas.drawTextOnPath(temperature + " " + condition, path, 0, 0, paint);
        // The vertical offset equals the baseline height, so the city line lands at 80% of the
        // height, y 160 for height 200.
        canvas.drawTextOnPath(label + " " + city, path, 0, height * 40 / 100, paint);
    }
}
