/*
 * Handles touches on a RingBatteryView. The down position and the pressed and moved flags are
 * recorded on the view. On ACTION_UP, a tap in the view's lower half opens the power usage screen,
 * while a long press shows the launcher overlay.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Gesture handler for tap and long-press events on the battery ring view.
 */
public final class SwipeTouchListener2 extends GestureTouchListener {
    public final RingBatteryView state;
    public final int width;
    public final int height;

    public SwipeTouchListener2(RingBatteryView view, Context context, int width, int height) {
        super(context);
        this.state = view;
        this.width = width;
        this.height = height;
    }

    @Override public void onLongPressed() {
        // Set before the finger lifts, so the following ACTION_UP passes pressed as true to
        // isTapGesture.
        state.pressed = true;
        Launcher.showOverlay();
    }

    @Override public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.pressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(state.touchX, event.getX(), state.touchY, event.getY(), state.pressed, state.moved)) {
                    // Only the lower half reacts. With height 200, the down position needs y
                    // strictly between 100 and 200 and x strictly between 0 and width.
                    if (state.touchX > 0 && state.touchX < this.width && state.touchY > height / 2f && state.touchY < height) {
                        LauncherUtils.openPowerUsage(state.context);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override public void refresh() {
        state.moved = true;
    }
}
