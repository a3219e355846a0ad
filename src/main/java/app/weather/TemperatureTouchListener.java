/*
 * Turns taps on a WeatherPanelView into LauncherUtils.showWeather, and long presses into
 * Launcher.showOverlay. ACTION_DOWN records the point on the panel and clears its pressed and
 * dragging flags. onLongPressed sets pressed and refresh sets dragging. ACTION_UP lets
 * LauncherUtils.isTapGesture decide from both points and both flags.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Temperature Touch Listener
 * Opens the default fragment when the temperature label is tapped
 */
public final class TemperatureTouchListener extends GestureTouchListener {
    public final float width;
    public final float height;
    public final Context ctx;
    public final WeatherPanelView parent;

    /**
     * context goes to GestureTouchListener, while ctx is kept for showWeather.
     */
    public TemperatureTouchListener(WeatherPanelView parent, Context context, float width, float height, Context ctx) {
        super(context);
        this.parent = parent;
        this.width = width;
        this.height = height;
        this.ctx = ctx;
    }

    @Override
    public void onLongPressed() {
        parent.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        parent.dragging = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent.touchX = event.getX();
                parent.touchY = event.getY();
                parent.pressed = false;
                parent.dragging = false;
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(parent.touchX, upX, parent.touchY, upY, parent.pressed, parent.dragging)) {
                    // A press counts when it starts strictly inside the width-by-height box; a
                    // touch exactly on an edge or at a negative coordinate does not.
                    if (parent.touchX > 0 && parent.touchX < width && parent.touchY > 0 && parent.touchY < height) {
                        LauncherUtils.showWeather(ctx);
                    }
                }
                break;
        }
    }
}
