/*
 * Turns touches on an AnalogClockView into launcher actions, storing the gesture state on that
 * view. ACTION_DOWN records the start point and clears both flags; the refresh hook sets paused,
 * and a long press sets running and shows the launcher overlay. On ACTION_UP, a gesture accepted
 * by isTapGesture opens the alarms, but only when it started inside a margin of state.unit on
 * every side.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideTouchListener3 extends GestureTouchListener {
    public final int width, height;
    public final AnalogClockView state;

    public SlideTouchListener3(AnalogClockView state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void refresh() {
        // paused records that the current gesture moved, so the tap test on release can reject it.
        state.paused = true;
    }
    
    @Override
    public void onLongPressed() {
        state.running = true;
        Launcher.showOverlay();
    }
    
    @Override
    public void onPreTouch(View v, MotionEvent event) {
        float x, y;
        switch (event.getAction()) {
            // Both flags are reset on each new gesture, so the state of an earlier gesture cannot
            // suppress a tap.
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                state.running = false;
                state.paused = false;
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                if(LauncherUtils.isTapGesture(state.downX, x, state.downY, y, state.running, state.paused)){
                    // Unlike the bottom-unbounded check in DragTouchListener, all four edges are
                    // excluded here. With width 600, height 400 and unit 20, the start must
                    // satisfy 20 < x < 580 and 20 < y < 380.
                    if(state.downX > state.unit && state.downX < width - state.unit && state.downY > state.unit && state.downY < height - state.unit) {
                       LauncherUtils.openAlarms(state.context);
                    }
                }
        }
    }
}
