/*
 * Turns touches on the weather label into two actions. A long press shows the launcher overlay. A
 * tap that began inside the label's bounds asks LauncherUtils to show the weather. The gesture
 * state is stored on WeatherLabel's fields: ACTION_DOWN records the start point and clears the
 * flags, the onLongPressed and refresh hooks set them, and ACTION_UP hands them to
 * LauncherUtils.isTapGesture.
 */
package app.widget.tile;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Weather touch listener.
 */
public final class WeatherTouchListener extends GestureTouchListener {

    /**
     * UI Widgets
     */
    public final WeatherLabel widget;
    public final int width;
    public final int height;

    /**
     * Constructor.
     *
     * @param widget  The weather label.
     * @param context The context.
     * @param width   The width.
     * @param height  The height.
     */
    public WeatherTouchListener(WeatherLabel widget, Context context, int width, int height) {
        super(context);
        this.widget = widget;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // fired reaches isTapGesture on the next ACTION_UP, which then judges the release after a
        // long press.
        widget.fired = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // cancelled is cleared only by the next ACTION_DOWN, and isTapGesture receives it until
        // then.
        widget.cancelled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        // Plain getAction comparison: only single down and up actions are handled, and all others
        // fall through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                widget.touchX = event.getX();
                widget.touchY = event.getY();
                widget.fired = false;
                widget.cancelled = false;
            }
            break;
            case MotionEvent.ACTION_UP: {
                float endX = event.getX();
                float endY = event.getY();
                if (LauncherUtils.isTapGesture(widget.touchX, endX, widget.touchY, endY,
                        widget.fired, widget.cancelled)) {
                    // The bounds are checked on the down point with strict inequalities against
                    // the constructor size, so a touch starting on the zero edge is ignored.
                    if (widget.touchX > 0 && widget.touchX < width &&
                            widget.touchY > 0 && widget.touchY < height) {
                        LauncherUtils.showWeather(widget.context);
                    }
                }
            }
            break;
        }
    }
}
