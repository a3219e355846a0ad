/*
 * Draws three right-aligned text lines: one naming today's weather condition, one with the
 * temperature, and the city in a colour taken from the subtitle string. The sentence words come
 * from string resources, loaded in the constructor and again in reloadLabels. The data values come
 * from preview samples or from a WeatherRefresher2, posted 350 ms after construction and after
 * each refresh call. An inline GestureTouchListener shares touchX, touchY, dragged and held with
 * the view to tell a tap from a long press and to open the weather screen.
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

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class WeatherDetailView extends RelativeLayout implements Refreshable {
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String todaysText = "";
    public String weatherText = "";
    public String conditionText = "";
    public String isText = "";
    public String temperatureText = "";
    public String outsideText = "";
    public final Context context;
    public final float width;
    public final float height;
    public String subtitle;
    public final float gap;
    public final AppPrefs data;
    public final Paint paint;
    public final Path path;
    public float touchX;
    public float touchY;
    public boolean dragged;
    public boolean held;

    public WeatherDetailView(Context context, float width, float height, String subtitle, boolean preview, AppPrefs data) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.subtitle = subtitle;
        // Side inset for every path: a 600 px wide view gives gap 20, so each line runs from x =
        // 20 to x = 580.
        this.gap = width / 30;
        this.data = data;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.todaysText = context.getResources().getString(R.string.todays);
        this.weatherText = context.getResources().getString(R.string.weather);
        this.conditionText = context.getResources().getString(R.string.condition);
        this.isText = context.getResources().getString(R.string.is);
        this.outsideText = context.getResources().getString(R.string.outside);
        this.temperatureText = context.getResources().getString(R.string.temperature);
        if (preview) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
        } else {
            final Handler handler = new Handler();
            WeatherRefresher2 weatherRefresher = new WeatherRefresher2(this);
            handler.postDelayed(weatherRefresher, 350);
            // The listener's callbacks and onPreTouch all write the view's own fields, so the
            // state of one gesture lives on the view.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Sets dragged, which is passed to isTapGesture on ACTION_UP, and shows the
                    // launcher overlay.
                    WeatherDetailView.this.dragged = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // The listener's refresh callback only sets held, another flag passed to
                    // isTapGesture.
                    WeatherDetailView.this.held = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            WeatherDetailView.this.touchX = event.getX();
                            WeatherDetailView.this.touchY = event.getY();
                            // Both flags are cleared on every new press, so flags from an earlier
                            // gesture cannot carry into this one.
                            WeatherDetailView.this.dragged = false;
                            WeatherDetailView.this.held = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float finalX = event.getX();
                            float finalY = event.getY();

                            // The region check below uses the press position stored in touchX and
                            // touchY, not the release position.
                            if (LauncherUtils.isTapGesture(WeatherDetailView.this.touchX, finalX, WeatherDetailView.this.touchY, finalY, WeatherDetailView.this.dragged, WeatherDetailView.this.held)) {
                                // Only taps on the right four fifths of the view open the fragment
                                if ((WeatherDetailView.this.touchX > (width * 1 / 5) && WeatherDetailView.this.touchX < (width))
                                        && (WeatherDetailView.this.touchY > 0 && WeatherDetailView.this.touchY < (height))) {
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
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
        this.todaysText = context.getResources().getString(R.string.todays);
        this.weatherText = context.getResources().getString(R.string.weather);
        this.conditionText = context.getResources().getString(R.string.condition);
        this.isText = context.getResources().getString(R.string.is);
        this.outsideText = context.getResources().getString(R.string.outside);
        this.temperatureText = context.getResources().getString(R.string.temperature);
        // Only the labels change here, and onDraw joins them into the sentences, so a redraw is
        // enough.
        invalidate();
    }

    @Override
    public final void refresh() {
        final Handler handler = new Handler();
        WeatherRefresher2 weatherRefresher = new WeatherRefresher2(this);
        handler.postDelayed(weatherRefresher, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour is set back to white on every draw because the city line below leaves the paint
        // in the subtitle colour.
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextAlign(Paint.Align.RIGHT);
        ViewHelper.setScaledTextSize(height, 25F, 100F, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        ViewHelper.moveToScaledY(height, 30F, 100F, path, gap);
        // lineToScaled both ends the path at width - gap and returns the StringBuilder that the
        // sentence is built in. The words are joined with single spaces, ending in the condition,
        // e.g. "Cloudy" in preview.
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(height, 30F, 100F, path, width - gap).append(todaysText).append(" ").append(weatherText).append(" ").append(conditionText).append(" ").
                append(isText).append(" ").append(condition).toString(), path, 0, 0, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 60F, 100F, path, gap);
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(height, 60F, 100F, path, width - gap).append(temperature).append(" ").append(temperatureText).append(" ").append(outsideText).toString(), path, 0, 0, paint);
        // The subtitle is handed to the colour helper together with a builder that starts with
        // "#". The colour it sets lasts only for the city line that follows.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), subtitle, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 90F, 100F, path, gap);
        GeometryHelper.lineToScaled(height, 90F, 100F, path, width - gap);
        // The builder returned by lineToScaled is not used here; the city string is drawn as is.
        canvas.drawTextOnPath(city, path, 0, 0, paint);
    }
}
