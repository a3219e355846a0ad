/*
 * Turns touches on a BatteryGauge3 into two actions: a long press sets the gauge's longPressed
 * flag and shows the launcher overlay, and a tap that began inside the view opens the power usage
 * screen. The gesture's start point and flags are kept on the gauge object. They are written at
 * ACTION_DOWN and read back at ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Gesture handler for long-press and tap events on the battery gauge.
 */
public final class BarTouchListener2 extends GestureTouchListener {
    public final BatteryGauge3 state;
    public final int width;
    public final int height;

    public BarTouchListener2(BatteryGauge3 state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }
    @Override
    public void onLongPressed() {
        // Set before the finger lifts, so the ACTION_UP that follows passes true to isTapGesture
        // for this gesture.
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.state.touchX = event.getX();
                this.state.touchY = event.getY();
                // Both flags are reset for each new gesture, so an earlier long press or move
                // cannot affect this one.
                this.state.longPressed = false;
                this.state.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(this.state.touchX, currentX, this.state.touchY, currentY, this.state
                        .longPressed, this.state.moved)) {
                    // Tests the down position, not the up position, and the bounds are exclusive.
                    // With width 200, a tap that starts at x = 0 or x = 200 does nothing.
                    if (this.state.touchX > 0 && this.state.touchX < this.width && this.state.touchY > 0 && this.state.touchY < this.height) {
                        LauncherUtils.openPowerUsage(this.state.context);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void refresh() {
        this.state.moved = true;

    }
}
