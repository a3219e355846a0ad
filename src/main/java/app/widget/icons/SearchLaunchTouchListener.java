/*
 * Turns touches on a GoogleIconView into a launch of the quick search box app. Press state lives
 * in the owner's fields: ACTION_DOWN records the point and clears the flags, the long-press and
 * refresh callbacks set them, and ACTION_UP launches only when isTapGesture accepts the press and
 * it began in the icon's central region.
 */
package app.widget.icons;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchLaunchTouchListener extends GestureTouchListener {

    public final GoogleIconView owner;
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
                    // The region test uses the down point, not the release point: x strictly
                    // between width/4 and 2*width/3, y strictly between height/3 and 2*height/3;
                    // for a 350 by 140 icon that is x 87.5 to 233.3 and y 46.7 to 93.3.
                    if (owner.touchX > (width / 4.0f)
                            && (owner.touchX < (width * 2 / 3.0f))) {
                        if (owner.touchY > (height / 3.0f)
                                && (owner.touchY < (height * 2 / 3.0f))) {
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

    public SearchLaunchTouchListener(GoogleIconView owner, Context context,
                                     int width, int height) {
        super(context);

        this.owner = owner;

        this.width = width;
        this.height = height;
    }
}
