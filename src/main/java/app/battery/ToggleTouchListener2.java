/*
 * Turns taps on a BatteryRingView6 into opening the power usage screen and long presses into
 * showing the launcher overlay. Each ACTION_DOWN clears the host's longPressed and dragged flags,
 * and onLongPressed and refresh set them. At ACTION_UP, LauncherUtils.isTapGesture reads these
 * flags to decide whether the gesture still counts as a tap.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ToggleTouchListener2 extends GestureTouchListener {
    public final BatteryRingView6 host;
    public final int width;
    public final int height;

    public ToggleTouchListener2(BatteryRingView6 host, Context context, int width, int height) {
        super(context);
        this.host = host;
        this.width = width;
        this.height = height;
    }

    @Override public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            host.touchX = event.getX();
            host.touchY = event.getY();
            host.longPressed = false;
            host.dragged = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // Only a down point in the central half on both axes counts; at 200 by 200 that means
            // x and y strictly between 50 and 150.
            if (LauncherUtils.isTapGesture(host.touchX, x, host.touchY, y, host.longPressed, host.dragged))
                if (host.touchX > width / 4.0f && host.touchX < 3 * width / 4.0f) if (host.touchY > height / 4.0f && host.touchY < 3 * height / 4.0f) LauncherUtils.openPowerUsage(host.context);
        }
    }

    @Override public final void onLongPressed() {
        host.longPressed = true;
        Launcher.showOverlay();
    }

    @Override public final void refresh() {
        host.dragged = true;
    }
}
