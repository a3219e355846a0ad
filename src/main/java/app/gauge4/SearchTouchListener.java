/*
 * Handles touches on GooglePathView. onLongPressed marks the owner as tapped and calls
 * Launcher.showOverlay. A release that LauncherUtils.isTapGesture accepts, from a press that
 * started inside the view, passes the Google search app's package to LauncherUtils.openApp with
 * the owner's context and activity. All gesture state sits on the owner; it is reset on
 * ACTION_DOWN and read on ACTION_UP.
 */
package app.gauge4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTouchListener extends GestureTouchListener {

    public final int height;
    public final int width;
    public final GooglePathView owner;

    public SearchTouchListener(GooglePathView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        owner.tapped = true;

        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.tapped = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float touchX1 = event.getX();
                float touchY1 = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, touchX1, owner.touchY, touchY1,
                        owner.tapped, owner.moved)) {
                    // Only the down position is range-checked, and the check is strict: with width
                    // 400, a press starting at x 0 is ignored even if it is released inside the
                    // view.
                    if (owner.touchX > 0 && owner.touchX < width
                            && owner.touchY > 0 && owner.touchY < height) {
                        ThemeInfo themeInfo = new ThemeInfo();
                        themeInfo.componentName = "com.google.android.googlequicksearchbox";
                        themeInfo.enabled = false;
                        LauncherUtils.openApp(owner.context, owner.activity, themeInfo, null);
                    }
                }
                break;
        }
    }

    @Override
    public void refresh() {
        // moved is passed to isTapGesture on the next release and cleared again on the next
        // ACTION_DOWN.
        owner.moved = true;
    }
}
