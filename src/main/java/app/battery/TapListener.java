/*
 * Handles touches on a BatteryBarView6. A tap opens the power usage screen when its down point
 * falls in either of two regions, and a long press shows the launcher overlay. The host's
 * touchedDown and dragging flags link the callbacks: each ACTION_DOWN clears them, onLongPressed
 * and refresh set them, and LauncherUtils.isTapGesture reads them at ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TapListener extends GestureTouchListener {
    public final BatteryBarView6 host;
    public final float width;
    public final float height;
    public final Context context;

    public TapListener(BatteryBarView6 host, Context context, float width, float height, Context ctx) {
        super(context);
        this.host = host;
        this.width = width;
        this.height = height;
        // ctx, not the context given to the superclass, is the one used to open the power usage
        // screen.
        this.context = ctx;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // touchX and touchY keep the down X and Y for the tap test at ACTION_UP.
            host.touchX = event.getX();
            host.touchY = event.getY();
            // Clearing both flags here stops a long press or drag from an earlier gesture from
            // blocking this one.
            host.touchedDown = false;
            host.dragging = false;
        } else if (action == MotionEvent.ACTION_UP) {
            if (LauncherUtils.isTapGesture(host.touchX, event.getX(), host.touchY, event.getY(), host.touchedDown, host.dragging)) {
                // The first region is the full width across the upper half of the height.
                if (host.touchX > 0 && host.touchX < width && host.touchY > 0 && host.touchY < height / 2) LauncherUtils.openPowerUsage(context);
                // Second region: the middle half of the width, between host.centerY and the
                // bottom.
                if (host.touchX > width / 4 && host.touchX < 3 * width / 4 && host.touchY > host.centerY && host.touchY < height) LauncherUtils.openPowerUsage(context);
            }
        }
    }

    @Override
    public final void onLongPressed() {
        host.touchedDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        host.dragging = true;
    }
}
