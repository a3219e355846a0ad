/*
 * Turns touches on an AnalogClockView2 into launcher actions, keeping the gesture state on the
 * view itself. ACTION_DOWN records the start point and clears the held and dragged flags; the
 * refresh hook sets dragged, and a long press sets held and shows the launcher overlay. On
 * ACTION_UP, a gesture that isTapGesture accepts opens the alarms, but only when it started inside
 * the tick margin.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DragTouchListener extends GestureTouchListener {
    public final int width, height;
    public final AnalogClockView2 state;

    public DragTouchListener(AnalogClockView2 state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void refresh() {
        // Marks the current gesture as dragged, so the later tap test can see it.
        state.dragged = true;
    }
    
    @Override
    public void onLongPressed() {
        state.held = true;
        Launcher.showOverlay();
    }
    
    @Override
    public void onPreTouch(View v, MotionEvent event) {
        float x, y;
        switch (event.getAction()) {
            // A new gesture starts with both flags cleared, so flags from the previous gesture
            // never block a tap.
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.held = false;
                state.dragged = false;
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                if(LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.held, state.dragged)){
                    // The start point must lie strictly more than tickSize from the left, right
                    // and top edges; the bottom is only bounded by height. With width 600 and
                    // tickSize 20, x must lie between 20 and 580, exclusive.
                    if(state.touchX > state.tickSize && state.touchX < width - state.tickSize && state.touchY > state.tickSize && state.touchY < height) {
                       LauncherUtils.openAlarms(state.context);
                    }
                }
        }
    }
}
