/*
 * Turns touches on an AnalogClockView22 into launcher actions: a short tap inside the bounds opens
 * alarms, and a long press shows the launcher overlay. On press, onPreTouch records the point and
 * clears host.attached and host.paused. onLongPressed and refresh set those flags, and on release
 * isTapGesture reads them to decide whether the touch counts as a tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ShortcutTouchListener extends GestureTouchListener {
    public final AnalogClockView22 host;

    /**
     * These are exclusive upper bounds on the press point.
     */
    public final int maxX, maxY;
    public ShortcutTouchListener(AnalogClockView22 host, Context context, int maxX, int maxY) {
        super(context);
        this.host = host;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void onLongPressed() {
        host.attached = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        host.paused = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; all other actions are ignored.
        switch (e.getAction()) {
            case 0:
                // The press position is kept in host.downX and host.downY and read back on
                // release. Both flags are cleared on every press.
                host.downX = e.getX();
                host.downY = e.getY();
                host.attached = false;
                host.paused = false;
                return;
            case 1:
                float vX = e.getX();
                float vY = e.getY();
                // Bounds are tested against the press point, not the release point. A press at
                // exactly 0, maxX or maxY fails the test.
                if (LauncherUtils.isTapGesture(host.downX, vX, host.downY, vY, host.attached, host.paused) && host.downX > 0.0f && host.downX < maxX && host.downY > 0.0f && host.downY < maxY) {
                    LauncherUtils.openAlarms(host.context);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
