/*
 * Handles touches on a BatteryRingView5, keeping the start point and the pressed and moved flags
 * in the gauge itself. Down resets the state, a long press shows the launcher overlay, and
 * movement marks the gesture as moved. On lift, isTapGesture must accept the gesture before the
 * hit test runs.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for BatteryRingView5. It reads the view's size when the finger lifts; a tap that
 * started inside the view opens power usage, a long press shows the overlay.
 */
public final class GaugeTouchHandler extends GestureTouchListener {

    public final BatteryRingView5 gauge;
    public final Context context;

    /**
     * ctx goes to the gesture base class, while the separate context is used only to open power
     * usage.
     */
    public GaugeTouchHandler(BatteryRingView5 gauge, Context ctx, Context context) {
        super(ctx);
        this.gauge = gauge;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        gauge.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Setting moved here makes the next isTapGesture call receive true for the moved flag.
        gauge.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gauge.touchX = event.getX();
                gauge.touchY = event.getY();
                gauge.pressed = false;
                gauge.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(gauge.touchX, event.getX(), gauge.touchY, event.getY(), gauge.pressed, gauge.moved)
                        && gauge.touchX > 0 && gauge.touchX < gauge.viewWidth && gauge.touchY > 0 && gauge.touchY < gauge.viewHeight) {
                    LauncherUtils.openPowerUsage(context);
                }
                // The break makes any other action type fall through without effect.
                break;
        }
    }
}
