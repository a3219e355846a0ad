/*
 * Turns raw touch events on the search bar into two actions. A long press shows the launcher
 * overlay. A tap that began inside the bar's bounds opens an app by a fixed component name. The
 * gesture state lives on the widget, not on the listener. ACTION_DOWN records the start point and
 * clears fired and cancelled, the onLongPressed and refresh hooks set them, and ACTION_UP passes
 * all of it to LauncherUtils.isTapGesture.
 */
package app.widget.bar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Google search touch listener.
 */
public final class GoogleSearchTouchListener extends GestureTouchListener {

    /**
     * UI Widget
     */
    public final GoogleSearchBar widget;
    public final int width;
    public final int height;

    /**
     * Constructor.
     *
     * @param widget  The search bar.
     * @param context The context.
     * @param width   The width.
     * @param height  The height.
     */
    public GoogleSearchTouchListener(GoogleSearchBar widget, Context context, int width, int height) {
        super(context);
        this.widget = widget;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // fired is handed to isTapGesture on the next ACTION_UP, so the release after a long press
        // is judged with it set.
        widget.fired = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // cancelled is likewise passed to isTapGesture and is cleared only by the next
        // ACTION_DOWN.
        widget.cancelled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        // getAction is compared directly, so only the plain down and up actions are handled;
        // moves, cancels and multi-pointer actions fall through.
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
                    // The bounds check uses the down position with strict inequalities against the
                    // constructor size, so a touch starting exactly at x or y 0 does not open the
                    // app.
                    if (widget.touchX > 0 && widget.touchX < width &&
                            widget.touchY > 0 && widget.touchY < height) {
                        // ThemeInfo here only carries the component name and enabled flag to
                        // openApp.
                        final ThemeInfo app = new ThemeInfo();
                        app.componentName = "com.google.android.googlequicksearchbox";
                        app.enabled = false;
                        LauncherUtils.openApp(widget.context, widget.activity, app, null);
                    }
                }
            }
            break;
        }
    }
}
