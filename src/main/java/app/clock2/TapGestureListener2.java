/*
 * Handles touches for GradientClockView2, keeping the gesture state in that view's public fields.
 * A down records the point and clears both flags, a long press sets isPressed and shows the
 * launcher overlay, and refresh sets isActive. An up opens alarms when two checks pass:
 * LauncherUtils.isTapGesture must accept the down and up points with those flags, and the down
 * point must lie inside the view's size.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapGestureListener2 extends GestureTouchListener {
    public final GradientClockView2 state;
    public final Context appContext;
    public final int maxWidth;
    public final int maxHeight;

    public TapGestureListener2(GradientClockView2 v, Context c, int w, int h, Context ctx) {
        super(c);
        this.state = v;
        this.maxWidth = w;
        this.maxHeight = h;
        this.appContext = ctx;
    }

    @Override
    public final void onLongPressed() {
        state.isPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.isActive = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        int action = e.getAction();
        // Other actions, such as moves and cancels, leave the state unchanged.
        if (action == MotionEvent.ACTION_DOWN) {
            state.touchX = e.getX();
            state.touchY = e.getY();
            state.isPressed = false;
            state.isActive = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float upX = e.getX();
            float upY = e.getY();

            if (LauncherUtils.isTapGesture(state.touchX, upX, state.touchY, upY,
                    state.isPressed, state.isActive)) {
                // The bounds are strict, so a down exactly at x or y 0 opens nothing.
                if (state.touchX > 0 && state.touchX < maxWidth
                        && state.touchY > 0 && state.touchY < maxHeight) {
                    LauncherUtils.openAlarms(appContext);
                }
            }
        }
    }
}
