/*
 * Handles gestures for a WeatherWidgetView4 with the same flow as the graph view's handler, but
 * using the owner's hasData and isRefreshing flags. Down stores the position and clears both
 * flags. A long press sets hasData and shows the launcher overlay, and refresh sets isRefreshing.
 * On up the weather screen opens when LauncherUtils.isTapGesture accepts the move and flags and
 * the down point lies inside the bounds.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch state lives in the owner's fields.
 */
public final class WeatherTouchHandler extends GestureTouchListener {
    public final Context context;
    public final float slideWidth;
    public final float slideHeight;
    public final WeatherWidgetView4 owner;

    /**
     * The first context serves the gesture base class and the second opens the weather screen;
     * width and slideHeight bound the tap area.
     */
    public WeatherTouchHandler(WeatherWidgetView4 owner, Context context, float width, float slideHeight, Context context2) {
        super(context);
        this.owner = owner;
        this.slideWidth = width;
        this.slideHeight = slideHeight;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        this.owner.hasData = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.isRefreshing = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions are ignored.
            case 0:
                this.owner.touchX = event.getX();
                this.owner.touchY = event.getY();
                this.owner.hasData = false;
                this.owner.isRefreshing = false;
                break;
            case 1:
                float x = event.getX();
                float y = event.getY();
                // The down point must lie strictly inside 0..slideWidth and 0..slideHeight, so an
                // edge start at 0 never counts as a tap.
                if (LauncherUtils.isTapGesture(this.owner.touchX, x, this.owner.touchY, y,
                        this.owner.hasData, this.owner.isRefreshing)
                        && this.owner.touchX > 0.0f && this.owner.touchX < this.slideWidth
                        && this.owner.touchY > 0.0f && this.owner.touchY < this.slideHeight) {
                    LauncherUtils.showWeather(this.context);
                    break;
                }
                break;
        }
    }
}
