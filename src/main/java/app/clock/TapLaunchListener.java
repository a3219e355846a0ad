/*
 * Handles touches on an AnalogClockView. A long press sets longPressed and shows the launcher
 * overlay. A release opens the calendar through LauncherUtils.openCalendar with host.c and the
 * host activity, but only when isTapGesture accepts the press and release points with both flags,
 * and the press lay strictly inside the width and height passed in.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener that handles long presses and taps inside the view bounds.
 */
public final class TapLaunchListener extends GestureTouchListener {

    public final AnalogClockView host;
    public final int width;
    public final int height;

    public TapLaunchListener(AnalogClockView host, Context context, int width, int height) {
        super(context);
        this.host = host;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Records the long press so that the release following it is passed to isTapGesture as
        // pressed.
        host.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        host.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the press position for the release check.
                host.touchX = event.getX();
                host.touchY = event.getY();
                // Both flags are cleared on every press, so a long press or movement from an
                // earlier gesture does not carry over.
                host.longPressed = false;
                host.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(host.touchX, upX, host.touchY, upY, host.longPressed, host.moved)) {
                    if (host.touchX > 0 && host.touchX < width && host.touchY > 0 && host.touchY < height) {
                        LauncherUtils.openCalendar(host.c, host.activity);
                    }
                }
                break;
        }
    }
}
