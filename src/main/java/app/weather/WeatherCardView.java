/*
 * Draws a weather card on its own canvas: an icon tinted black, a large temperature string, and
 * condition and city lines below it. A live card posts a ForecastUpdater 350 ms after construction
 * and again after each refresh call. It also installs a gesture listener whose callbacks set the
 * touchX, touchY, pressed and released fields that are read on the up event. A preview card does
 * neither and shows fixed sample text with the cached CLOUD icon.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class WeatherCardView extends RelativeLayout implements Refreshable {
    public final Typeface typeface;
    public final Paint paint;
    public Drawable icon;
    public String conditionText = "";
    public String conditionName = "";
    public String cityName = "";
    public String unit = "";
    public float touchX, touchY;
    public boolean pressed;
    public boolean released;
    public final float width;
    public final float height;
    public final float padding;
    public final float iconSize;
    public final AppPrefs listener;

    public WeatherCardView(Context context, final Activity activity, final float width, final float height, boolean isPreview, AppPrefs callback) {
        super(context);
        this.width = width;
        this.height = height;
        // Sizes scale with width: width 600 gives padding 20 and iconSize 150, and iconSize is
        // later used as the temperature text size.
        this.padding = width / 30;
        this.iconSize = width / 4;
        this.listener = callback;
        
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        icon = context.getResources().getDrawable(R.drawable.cloud_white);
        if (!isPreview) {
            Handler handler = new Handler();
            ForecastUpdater updater = new ForecastUpdater(this);
            // Handler() with no argument posts to the looper of the thread running this
            // constructor.
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    released = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchX = event.getX();
                            touchY = event.getY();
                            pressed = false;
                            released = false;
                            return;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            return;
                        }
                        case MotionEvent.ACTION_UP: {
                            float upX = event.getX();
                            float upY = event.getY();
                            boolean isTap = LauncherUtils.isTapGesture(touchX, upX, touchY, upY, pressed, released);
                            // The width and height here are the constructor's final parameters,
                            // which equal the fields. The down point must lie strictly inside
                            // them, so touchX 0 or touchX equal to width is rejected.
                            if(isTap && touchX > 0f && touchX < width && (touchY > 0f) && touchY < height) {
                                LauncherUtils.showWeather(context);
                            }
                            break;
                        }
                    }
                }
            });
        }
        else {
            // Preview shows sample values instead of live weather
            this.conditionText = "7\u00b0C";
            this.cityName = "New York";
            this.conditionName = "Cloudy";
            // A missing CLOUD entry in widgetCache would make the .icon access throw.
            this.icon = LauncherState.widgetCache.get("CLOUD").icon;
        }   
    }

    /**
     * The argument is ignored, and text always uses the asset font loaded in the constructor.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        // Each call posts a new ForecastUpdater, so several calls within 350 ms queue separate
        // runs.
        Handler handler = new Handler();
                    ForecastUpdater updater = new ForecastUpdater(this);
                    handler.postDelayed(updater, 350L);
    }

    @Override
     public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding);
        paint.setTextSize(width / 2);

        if (icon != null) {
            // The cast applies to padding before the multiply. With padding 20.5 and height 400,
            // the bounds are 60, 0, 182, 100.
            icon.setBounds((int) padding * 3, 0, (int) (padding * 4 + height / 4), (int) (height / 4));
            // MULTIPLY by black zeroes the icon's colour but keeps its alpha, so the icon draws as
            // a black silhouette.
            icon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            icon.draw(canvas);
        }
        paint.setTypeface(typeface);
        paint.setTextSize(iconSize);
        // The text is centred on two thirds of the width: width 600 and a text 120 wide give x
        // 340. The baseline comes from ViewUtils.baselineY with height / 7.
        canvas.drawText(conditionText, (int) (width * 2 / 3) - (int) (paint.measureText(conditionText) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2, (int) (height / 7)), paint);

        paint.setTextSize(height / 10);
        paint.setTypeface(typeface);
        // With height 400 and padding 20, the condition baseline is at y 140 and the city at y
        // 180, both starting at x 80.
        canvas.drawText(conditionName, (int) (padding * 4), (int) (height / 4 + height / 10), paint);
        canvas.drawText(cityName, (int) (padding * 4), (int) (height / 4 + height / 5), paint);
    }   
}
