/*
 * Turns raw touches on the search button into actions: ACTION_DOWN records the start point and
 * clears both flags, onLongPressed and refresh set them, and ACTION_UP opens the Google quick
 * search app only when LauncherUtils.isTapGesture accepts the gesture.
 */
package search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTouchListener extends GestureTouchListener {
    public final GoogleSearchButton button;
    public final int maxX;
    public final int maxY;

    public SearchTouchListener(final GoogleSearchButton button, Context context, int maxX, int maxY) {
        super(context);
        this.button = button;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final void onLongPressed() {
        // Marking the long press before showing the overlay sets the flag that the later ACTION_UP
        // passes to isTapGesture.
        button.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        button.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                button.touchX = ev.getX();
                button.touchY = ev.getY();
                button.longPressed = false;
                button.moved = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                float eventX = ev.getX();
                float eventY = ev.getY();
                if (LauncherUtils.isTapGesture(button.touchX, eventX, button.touchY, eventY, button.longPressed, button.moved)) {
                    // Bounds test the down point, not the up point, with strict inequalities, so a
                    // press starting exactly on an edge or at 0 opens nothing.
                    if (button.touchX > 0 && button.touchX < maxX && button.touchY > 0 && button.touchY < maxY) {
                        ThemeInfo t = new ThemeInfo();
                        t.componentName = "com.google.android.googlequicksearchbox";
                        t.enabled = false;
                        LauncherUtils.openApp(button.context, button.activity, t, null);
                    }
                }
                break;

            }
        }

    }
}
