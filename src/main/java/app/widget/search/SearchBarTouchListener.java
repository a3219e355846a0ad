/*
 * Turns touches on a SearchBarView into a launch of the quick search box app, with the same press
 * bookkeeping as the icon listener. ACTION_DOWN stores the point and clears longPressed and moved
 * in the owner, the long-press and refresh callbacks set them, and ACTION_UP asks isTapGesture
 * whether the press was a tap. The hit region here is the whole bar rather than a central area.
 */
package app.widget.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchBarTouchListener extends GestureTouchListener {

    public final SearchBarView owner;
    public final int width;
    public final int height;

    @Override
    public void onLongPressed() {
        // The flag is passed to isTapGesture on the next ACTION_UP.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY,
                        currentY, owner.longPressed, owner.moved)) {
                    // Bounds are strict, so a press that went down exactly at coordinate 0, width
                    // or height is ignored; the down point is tested, not the release point.
                    if (owner.touchX > 0
                            && (owner.touchX < width)) {
                        if (owner.touchY > 0
                                && (owner.touchY < height)) {
                            ThemeInfo appInfo = new ThemeInfo();
                            appInfo.componentName = "com.google.android.googlequicksearchbox";
                            appInfo.enabled = false;
                            LauncherUtils.openApp(owner.context, owner.activity, appInfo,
                                    null);
                        }
                    }

                }
                break;
            }
        }

    }

    public SearchBarTouchListener(SearchBarView owner, Context context,
                                  int width, int height) {
        super(context);

        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
