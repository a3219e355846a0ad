/*
 * Turns taps on a BatteryRingView2 into opening the power-usage screen. On press it stores the
 * down point in the view and clears the view's long-press and moved flags; onLongPressed and
 * refresh set those flags, and on lift isTapGesture weighs them with both points to decide whether
 * the touch was a tap. Only taps that began in a narrow strip at the top or bottom middle act.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class EdgeTouchListener extends GestureTouchListener {
    public final BatteryRingView2 state;
    public final int width;
    public final int height;

    public EdgeTouchListener(BatteryRingView2 state,
                             Context context,
                             int width,
                             int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit tests below read the down point, not the lift point.
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = e.getX();
                float y = e.getY();

                if (LauncherUtils.isTapGesture(state.touchX, x,
                        state.touchY, y,
                        state.longPressed, state.moved)) {

                    // The centre strip is six strokeUnits wide: width 400 and strokeUnit 10 give x
                    // between 170 and 230, and the top zone takes y above 0 and below height/8,
                    // which is 50 for height 400.
                    boolean topEdgeTouch =
                            state.touchX > (width >> 1) - 3 * state.strokeUnit &&
                                    state.touchX < (width >> 1) + 3 * state.strokeUnit &&
                                    state.touchY > 0 && state.touchY < height >> 3;

                    // The bottom zone is the last three strokeUnits of height, y between 370 and
                    // 400 in the same example; strict comparisons leave every edge out.
                    boolean bottomEdgeTouch =
                            state.touchX > (width >> 1) - 3 * state.strokeUnit &&
                                    state.touchX < (width >> 1) + 3 * state.strokeUnit &&
                                    state.touchY > height - 3 * state.strokeUnit &&
                                    state.touchY < height;

                    if (topEdgeTouch || bottomEdgeTouch) {
                        LauncherUtils.openPowerUsage(state.context);
                    }
                }
                break;
        }
    }
}
