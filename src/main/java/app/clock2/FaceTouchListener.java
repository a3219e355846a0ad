/*
 * Turns touches on an AnalogClockView17 into actions and keeps the gesture state in that view's
 * fields. A down records the point and clears the pressed and moved flags. A long press sets
 * pressed and calls Launcher.showOverlay, and refresh sets moved. On release, both points and both
 * flags go to LauncherUtils.isTapGesture. Alarms open only if it returns true and the down point
 * lies inside the slot, with twice the view's margin taken off the width.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class FaceTouchListener extends GestureTouchListener {
    public final AnalogClockView17 state;
    public final int slotWidth;
    public final int slotHeight;

    public FaceTouchListener(AnalogClockView17 state, Context context, int slotWidth, int slotHeight) {
        super(context);
        this.state = state;
        this.slotWidth = slotWidth;
        this.slotHeight = slotHeight;
    }
    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        float upX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                state.pressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                float upY = event.getY();
                // Example: with slotWidth 600 and margin 20, the down x must be strictly between 0
                // and 560, and the down y strictly between 0 and slotHeight.
                if (LauncherUtils.isTapGesture(state.downX, upX, state.downY, upY, state.pressed, state.moved) && state.downX > 0 && state.downX < this.slotWidth - state.margin * 2 && state.downY > 0 && state.downY < this.slotHeight) {
                    LauncherUtils.openAlarms(state.context);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onLongPressed() {
        state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.moved = true;
    }
}
