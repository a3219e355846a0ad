/*
 * Turns gestures on a SearchButtonView into actions. On touch-down it records the position and
 * clears both press flags. A long press sets pressed and shows the launcher overlay, and refresh
 * sets longPressed. On touch-up, the Google search app opens if LauncherUtils judges the gesture a
 * tap given those flags and the down point lay inside the view.
 */
package ui.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SearchTouchListener extends GestureTouchListener {
    public final SearchButtonView owner;
    public final int width;
    public final int height;

    public SearchTouchListener(SearchButtonView view, Context context, int width, int height) {
        super(context);
        owner = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.longPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Both flags are cleared on each down, so state from the previous gesture does not
                // reach this gesture's up check.
                owner.pressed = false;
                owner.longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float eventX = event.getX();
                float eventY = event.getY();
                boolean nonPressedOrLongPressed = LauncherUtils.isTapGesture(owner.touchX, eventX, owner.touchY, eventY, owner.pressed, owner.longPressed);
                // The bounds test uses the down point, not the up point, and is strict. A down
                // exactly at x = 0 or x = width fails it.
                boolean boundsCheck = owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height;
                if (nonPressedOrLongPressed && boundsCheck) {
                    // componentName carries the package name of the Google search app that openApp
                    // is asked to launch.
                    ThemeInfo searchInfo = new ThemeInfo();
                    searchInfo.componentName = "com.google.android.googlequicksearchbox";
                    searchInfo.enabled = false;
                    LauncherUtils.openApp(owner.context, owner.activity, searchInfo, null);
                }
                break;
        }
    }
}
