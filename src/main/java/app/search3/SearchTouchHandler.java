/*
 * Turns raw touches on the search widget into an app launch. ACTION_DOWN records the start point
 * and clears the flags, and the base listener's long-press and refresh callbacks set those flags.
 * ACTION_UP then asks LauncherUtils whether the whole gesture was a tap. All gesture state lives
 * on the SearchWidget, not in this handler.
 */
package app.search3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTouchHandler extends GestureTouchListener {

    /**
     * The widget's size, used as exclusive bounds for where a tap may start.
     */
    public final int widthLimit;
    public final int heightLimit;
    public final SearchWidget widget;

    public SearchTouchHandler(SearchWidget widget, Context context, int width, int height) {
        super(context);
        this.widget = widget;
        widthLimit = width;
        heightLimit = height;
    }

    @Override
    public final void onLongPressed() {
        // Records the long press on the widget, where ACTION_UP passes it to isTapGesture, and
        // shows the launcher overlay.
        widget.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the moved flag that ACTION_UP also hands to isTapGesture.
        widget.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        // Actions other than DOWN and UP, such as ACTION_MOVE or ACTION_CANCEL, fall through the
        // switch untouched.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                widget.touchX = event.getX();
                widget.touchY = event.getY();
                // Clearing both flags here keeps a long press or move from an earlier gesture from
                // affecting this one.
                widget.pressed = false;
                widget.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float touchX = event.getX();
                float touchY = event.getY();
                boolean tap = LauncherUtils.isTapGesture(widget.touchX, touchX,
                                                         widget.touchY, touchY,
                                                         widget.pressed, widget.moved);

                // The bounds checks use the start point, not the lift point, and are strict: with
                // widthLimit 600 a start at x = 0 or x = 600 is rejected.
                if (tap) {
                    // only a tap that started inside the widget opens the search app
                    if (widget.touchX > 0 && widget.touchX < widthLimit) {
                        if (widget.touchY > 0 && widget.touchY < heightLimit) {
                            ThemeInfo themeInfo = new ThemeInfo();
                            themeInfo.componentName = "com.google.android.googlequicksearchbox";
                            themeInfo.enabled = false;
                            // The launch target is a fixed component name carried in a fresh
                            // ThemeInfo.
                            LauncherUtils.openApp(widget.context, widget.activity, themeInfo, null);
                        }
                    }
                }
                break;
        }
    }
}
