/*
 * Handles touches for SearchButtonView: a long press marks the button and shows the launcher
 * overlay, and a short tap that starts inside the button opens an app by its component name.
 * ACTION_DOWN stores the start point and clears both flags on the owner, onLongPressed and refresh
 * set those flags, and ACTION_UP passes the start point, the end point and both flags to
 * LauncherUtils.isTapGesture. maxX and maxY are the button's width and height, passed in by its
 * constructor.
 */
package search3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SearchTapListener extends GestureTouchListener {

    public final SearchButtonView owner;
    public final int maxX;
    public final int maxY;

    public SearchTapListener(SearchButtonView owner, Context context, int maxX, int maxY) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }


    @Override
    public final void onLongPressed() {
        // Recording the long press on the owner lets the ACTION_UP that follows report it to
        // isTapGesture.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.cancelled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start of the gesture is kept on the owner, since ACTION_UP needs it and this
                // listener keeps no state of its own.
                owner.downX = event.getX();
                owner.downY = event.getY();
                owner.longPressed = false;
                owner.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                if (LauncherUtils.isTapGesture(owner.downX, x, owner.downY, y, owner.longPressed, owner.cancelled)) {
                    // The start point must lie strictly inside the button, so a press that begins
                    // exactly on x 0 or x maxX is ignored.
                    if ((owner.downX > 0 && owner.downX < maxX) && (owner.downY > 0 && owner.downY < maxY)) {

                        // A new ThemeInfo is built on each tap, with a fixed component name and
                        // enabled set to false, and is handed to LauncherUtils.openApp with the
                        // owner's context and activity.
                        ThemeInfo appInfo = new ThemeInfo();
                        appInfo.componentName = "com.google.android.googlequicksearchbox";
                        appInfo.enabled = false;

                        LauncherUtils.openApp(owner.context, owner.activity, appInfo, null);
                    }
                }

                break;
        }

    }


}
