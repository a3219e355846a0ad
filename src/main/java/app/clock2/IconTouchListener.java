/*
 * Turns touches on a DigitalHourView into two actions: a long press shows the launcher overlay,
 * and a tap that began in the upper three quarters of the view opens the alarms screen. Its state
 * lives in the view's downX, downY, pressed and released fields; ACTION_DOWN resets them and
 * ACTION_UP reads them.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class IconTouchListener extends GestureTouchListener {
    public final DigitalHourView icon;
    public final int width, height;

    public IconTouchListener(DigitalHourView icon, Context context, int width, int height) {
        super(context);
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // pressed records the long press, and ACTION_UP passes it to isTapGesture.
        icon.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        icon.released = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                icon.downX = event.getX();
                icon.downY = event.getY();
                icon.pressed = false;
                icon.released = false;
                return;
            case MotionEvent.ACTION_UP:
                final float curX = event.getX();
                final float curY = event.getY();
                // The region test uses the down position, not the release point. With height 200,
                // the touch must start above y = 150 and strictly inside the width.
                if (LauncherUtils.isTapGesture(icon.downX, curX, icon.downY, curY, icon.pressed, icon.released)
                        && icon.downX > 0f && icon.downX < width
                        && icon.downY > 0f && icon.downY < (height * 3) / 4f) {
                    LauncherUtils.openAlarms(icon.context);
                }
        }
    }
}
