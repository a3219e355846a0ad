/*
 * Handles touches on a BatteryGaugeView5. A down records the start point and clears longPressed
 * and moved. An up opens the power usage screen when isTapGesture accepts the gesture and the down
 * point lies inside 0..maxX by 0..maxY. A long press marks the view and shows the launcher
 * overlay.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapLaunchListener extends GestureTouchListener {
    public final BatteryGaugeView5 state;
    public final Context context;
    public final float maxX;
    public final float maxY;

    public TapLaunchListener(final BatteryGaugeView5 state, final Context context, final float maxX, final float maxY,
                             final Context launchContext) {
        super(context);
        this.state = state;
        this.maxX = maxX;
        this.maxY = maxY;
        // Two contexts are kept apart: the first goes to GestureTouchListener, and launchContext
        // is the one later passed to openPowerUsage.
        this.context = launchContext;
    }

    @Override
    public final void onPreTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                final float x = event.getX();
                final float y = event.getY();
                // The bounds are exclusive, so a down exactly on an edge, such as x = 0, is not
                // counted.
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed,
                        state.moved)
                        && state.touchX > 0 && state.touchX < maxX
                        && state.touchY > 0 && state.touchY < maxY) {
                    LauncherUtils.openPowerUsage(context);
                }
            default:
                break;
        }
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as moved; the flag stays set until the next down clears it.
        state.moved = true;
    }
}
