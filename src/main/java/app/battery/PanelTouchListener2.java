/*
 * Touch listener for a BatteryGaugeView6 that keeps its gesture state on that view: on ACTION_DOWN
 * the down point is stored and both flags are cleared, and the long-press and refresh callbacks
 * set the flags. On ACTION_UP, a gesture that isTapGesture accepts opens the power usage screen if
 * its down point falls in one of two zones.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class PanelTouchListener2 extends GestureTouchListener {
    public final int height;
    public final BatteryGaugeView6 state;
    public final int width;

    public PanelTouchListener2(BatteryGaugeView6 view, Context context, int width, int height) {
        super(context);
        state = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The zone tests below use the down point, not the release point.
            state.touchX = event.getX();
            state.touchY = event.getY();
            state.longPressed = false;
            state.moved = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && LauncherUtils.isTapGesture(
                state.touchX,
                event.getX(),
                state.touchY,
                event.getY(),
                state.longPressed,
                state.moved)) {
            // Tap in the bottom quarter across the full width, or in the central column below the top quarter
            if ((state.touchX > 0.0f && state.touchX < width) && (state.touchY > (height * 3) >> 2 && state.touchY < height)) {
                // With height 200 the bottom band is y in (150, 200); (height * 3) >> 2 is three
                // quarters of height rounded down, since * binds tighter than >> and >> tighter
                // than >.
                LauncherUtils.openPowerUsage(state.context);
            } else if ((state.touchX > state.centerX - state.strokeUnit * 4 && state.touchX < state.strokeUnit * 4 + state.centerX)
                    && (state.touchY > height >> 2 && state.touchY < height)) {
                LauncherUtils.openPowerUsage(state.context);
            }
        }
    }
}
