/*
 * Touch listener for the AM/PM clock widget. It keeps the gesture start point and its visible and
 * active flags in the AmPmClockView it serves, resets them on ACTION_DOWN and, if isTapGesture
 * accepts the gesture on ACTION_UP, opens alarms for a start in the upper three quarters.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener4 extends GestureTouchListener {
    public final AmPmClockView state;
    public final int width, height;

    public PanelTouchListener4(AmPmClockView state, Context context, int pWidth, int pHeight) {
        super(context);
        this.state = state;
        width = pWidth;
        height = pHeight;
    }

    @Override
    public final void onLongPressed() {

        // isVisible set here reaches isTapGesture on ACTION_UP.
        state.isVisible = true;
        Launcher.showOverlay();

    }

    @Override
    public final void refresh() {
        state.isActive = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Every gesture starts with both flags cleared, so only this gesture's long press or
            // refresh affects the tap test.
            case 0 /*MotionEvent.ACTION_DOWN**/: {
                state.downX = event.getX();
                state.downY = event.getY();
                state.isVisible = false;
                state.isActive = false;
                break;
            }
            case 1 /*MotionEvent.ACTION_UP**/: {
                if (LauncherUtils.isTapGesture(state.downX, event.getX(), state.downY, event.getY(), state.isVisible, state.isActive)) {
                    // The zone spans the full width; with height 400 only starts above y 300
                    // count, so the bottom quarter opens nothing.
                    if (state.downX > 0 && state.downX < width &&
                            state.downY > 0 && state.downY < height * 3 / 4.0F) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
            }
        }
    }

}
