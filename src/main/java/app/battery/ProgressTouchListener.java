/*
 * Handles touches on a BatteryInfoView2. A long press sets its longPressed flag and shows the
 * launcher overlay. A tap that began inside width by height opens the power usage screen. The
 * gesture's start point and flags are kept on the view, written at ACTION_DOWN and read at
 * ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener that triggers the power usage screen on a short press and invokes overlay on long press.
 */
public final class ProgressTouchListener extends GestureTouchListener {
    public final BatteryInfoView2 state;

    public final Context context;
    public final int width;
    public final int height;

    /**
     * The first context goes to the gesture superclass. The last one is stored and used to open
     * the power usage screen.
     */
    public ProgressTouchListener(BatteryInfoView2 state, Context context, int width, int height, Context context1) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = context1;

    }
    @Override
    public void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.state.touchX = event.getX();
                this.state.touchY = event.getY();
                this.state.longPressed = false;
                // Resetting both flags at each down keeps an earlier gesture from counting against
                // this one.
                this.state.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                float currentY = event.getY();

                if (LauncherUtils.isTapGesture(this.state.touchX, currentX, this.state.touchY, currentY, this.state
                        .longPressed, this.state.moved)) {
                    // Bounds are exclusive and tested on the down position, so a tap that starts
                    // at x = 0 does nothing.
                    if (this.state.touchX > 0 && this.state.touchX < this.width && this.state.touchY > 0 && this.state.touchY < this.height) {
                            LauncherUtils.openPowerUsage(this.context);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void refresh() {
        // Records movement, so isTapGesture receives moved as true at ACTION_UP.
        this.state.moved = true;

    }
}
