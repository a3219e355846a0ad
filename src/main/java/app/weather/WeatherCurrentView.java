/*
 * Draws the current weather: a tinted cloud icon at the top left, an optional location icon, a
 * large temperature centered at two thirds of the width, and the condition and city below. Colors
 * come from colorHex, all text uses a font loaded from the app's assets, and sizes derive from the
 * width and height given at construction. Outside preview mode, the constructor posts a
 * WeatherUpdater built with this view to run after 350 ms and installs an inline gesture listener:
 * a long press shows the launcher overlay and a tap inside the view opens the weather screen.
 * refresh posts another updater.
 */
package app.weather;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public final class WeatherCurrentView extends android.widget.RelativeLayout implements app.weather.Refreshable {
    public final app.util.AppPrefs callback;
    public java.lang.String city = "";
    public final float width;
    public android.graphics.drawable.Drawable cloudIcon;
    public final java.lang.String colorHex;
    /**
     * Set by a long press and cleared on each down; isTapGesture receives it together with
     * released.
     */
    public boolean held;
    public final android.graphics.Typeface font;
    public final float height;
    /**
     * width / 4. It is the temperature text size and is also added to the location icon's right
     * and bottom edges.
     */
    public final float largeSize;
    public android.graphics.drawable.Drawable locationIcon;
    public java.lang.String unit = "";
    public final android.graphics.Paint paint;
    public boolean released;
    /**
     * width / 30. It is the stroke width, the left text margin (4 * strokeUnit) and part of both
     * icons' widths.
     */
    public final float strokeUnit;
    public java.lang.String temperature = "";
    /**
     * Down position, written by the listener on ACTION_DOWN and compared with the up position.
     */
    public float touchX;
    public float touchY;
    public java.lang.String condition = "";

    public WeatherCurrentView(final android.content.Context context, final android.app.Activity activity, final float width, final float height, final java.lang.String colorHex, boolean preview, final app.util.AppPrefs callback) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.strokeUnit = width / 30.0f;
        this.largeSize = width / 4.0f;
        this.callback = callback;
        // Loaded once per view; onDraw uses it for all text, and setTypeface never replaces it.
        this.font = android.graphics.Typeface.createFromAsset(activity.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new android.graphics.Paint(1);
        this.cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        // Preview mode takes both icons from LauncherState.widgetCache under "CLOUD" and
        // "LOCATION". The constructor sets locationIcon only in this branch, and onDraw skips it
        // while it is null.
        if (preview) {
            this.temperature = java.lang.String.valueOf("7°C");
            this.city = java.lang.String.valueOf("New York");
            this.condition = java.lang.String.valueOf("Cloudy");
            this.cloudIcon = app.util.LauncherState.widgetCache.get("CLOUD").icon;
            this.locationIcon = app.util.LauncherState.widgetCache.get("LOCATION").icon;
        } else {
            final android.os.Handler handler = new android.os.Handler();
            final app.weather.WeatherUpdater weatherUpdater = new app.weather.WeatherUpdater(this);
            final java.util.List<app.model.ListEntry> apps = app.util.LauncherState.apps;
            handler.postDelayed(weatherUpdater, 350L);
            // On down, the listener records the point and clears held and released. A long press
            // sets held and shows the overlay, and refresh sets released. On up, isTapGesture must
            // pass and the down point must lie strictly inside (0, width) by (0, height) before
            // the weather screen opens.
            this.setOnTouchListener(new app.util.GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    WeatherCurrentView.this.held = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    WeatherCurrentView.this.released = true;
                }

                @Override
                public final void onPreTouch(android.view.View view, android.view.MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (action != 0) {
                        if (action == 1) {
                            final float x = motionEvent.getX();
                            final float y = motionEvent.getY();
                            final WeatherCurrentView weatherCurrentView = WeatherCurrentView.this;
                            if (app.util.LauncherUtils.isTapGesture(weatherCurrentView.touchX, x, weatherCurrentView.touchY, y, weatherCurrentView.held, weatherCurrentView.released)) {
                                final WeatherCurrentView weatherCurrentView2 = WeatherCurrentView.this;
                                final float touchX = weatherCurrentView2.touchX;
                                // width and height here are the constructor parameters captured by
                                // the anonymous class; they hold the same values as the fields.
                                if (touchX > 0.0f && touchX < width) {
                                    final float touchY = weatherCurrentView2.touchY;
                                    if (touchY > 0.0f && touchY < height) {
                                        app.util.LauncherUtils.showWeather(context);
                                    }
                                }
                            }
                        }
                    } else {
                        final WeatherCurrentView weatherCurrentView3 = WeatherCurrentView.this;
                        weatherCurrentView3.touchX = motionEvent.getX();
                        weatherCurrentView3.touchY = motionEvent.getY();
                        weatherCurrentView3.held = false;
                        weatherCurrentView3.released = false;
                    }
                }
            });
        }
    }

    /**
     * Does nothing; text always uses the asset font.
     */
    @Override
    public final void setTypeface(final android.graphics.Typeface typeface) {

    }

    /**
     * Does nothing; onDraw draws no resource labels.
     */
    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void refresh() {
        // Each call posts a new updater after 350 ms on the calling thread's Looper, so quick
        // repeated calls queue several runs.
        final android.os.Handler handler = new android.os.Handler();
        final app.weather.WeatherUpdater weatherUpdater = new app.weather.WeatherUpdater(this);
        final java.util.List<app.model.ListEntry> apps = app.util.LauncherState.apps;
        handler.postDelayed(weatherUpdater, 350L);
    }

    @Override
    public final void onDraw(final android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // colorHex must be a full color string.
        this.paint.setColor(android.graphics.Color.parseColor(this.colorHex));
        this.paint.setStyle(android.graphics.Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeUnit);
        this.paint.setTextSize(this.width / 2.0f);
        if (this.cloudIcon != null) {
            // The cloud bounds start at the origin: height / 4 tall and strokeUnit wider than
            // that. For width 300 and height 400, strokeUnit is 10 and the bounds are (0, 0, 110,
            // 100).
            final float n = this.height / 4.0f;
            this.cloudIcon.setBounds(0, 0, (int) (this.strokeUnit + n), (int) n);
            // Both icons are tinted with DrawableCompat on every draw, using the same colorHex as
            // the text.
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.cloudIcon), android.graphics.Color.parseColor(this.colorHex));
            this.cloudIcon.draw(canvas);
        }
        if (this.locationIcon != null) {
            // Location icon bounds: left 0, top height / 2, right 3 * strokeUnit + largeSize,
            // bottom two thirds of the height + largeSize. For width 300 and height 400 this gives
            // (0, 200, 105, 341).
            this.locationIcon.setBounds(0, (int) (this.height / 2.0f), (int) (this.strokeUnit * 3.0f) + (int) this.largeSize, (int) (this.height * 2.0f / 3.0f) + (int) this.largeSize);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.locationIcon), android.graphics.Color.parseColor(this.colorHex));
            this.locationIcon.draw(canvas);
        }
        this.paint.setTypeface(this.font);
        this.paint.setTextSize(this.largeSize);
        final java.lang.String temperature = this.temperature;
        // The temperature is drawn at size largeSize, centered on x = 2/3 of the width by
        // subtracting half its measured width; ViewUtils.baselineY derives the baseline from
        // height / 7. Width 300 gives center x 200.
        canvas.drawText(temperature, (int) (this.width * 2.0f / 3.0f) - (int) (this.paint.measureText(temperature) / 2.0f), (int) app.wallpaper.ViewUtils.baselineY(this.paint, this.paint.descent(), 2.0f, (int) (this.height / 7.0f)), this.paint);
        this.paint.setTextSize(this.height / 10.0f);
        this.paint.setTypeface(this.font);
        // Condition and city share size height / 10 and a left edge of 4 * strokeUnit, with
        // baselines at height / 10 + height / 4 and height / 5 + height / 4. For width 300 and
        // height 400: size 40, x 40, baselines 140 and 180.
        canvas.drawText(this.condition, (int) (this.strokeUnit * 4.0f), (int) (this.height / 10.0f + this.height / 4.0f), this.paint);
        canvas.drawText(this.city, (int) (this.strokeUnit * 4.0f), (int) (this.height / 5.0f + this.height / 4.0f), this.paint);
    }
}
