/*
 * Turns touches on a ClockFaceView2 into actions: a long press shows the launcher overlay, and a
 * short tap that began inside the given bounds opens the alarms screen. On ACTION_DOWN, onPreTouch
 * stores the down point and clears the longPressed and cancelled flags. The base class callbacks
 * onLongPressed and refresh set those flags during the gesture, and ACTION_UP reads them back
 * through LauncherUtils.isTapGesture. The gesture state is kept in fields of the view, not of the
 * listener.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener2 extends GestureTouchListener {
    public final ClockFaceView2 state;
    /**
     * Bounds in pixels that a tap's down point must fall strictly inside.
     */
    public final int width, height;

    public ButtonTouchListener2(ClockFaceView2 view, Context context, int width, int height) {
        super(context);
        this.state = view;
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
        // A set cancelled flag makes the ACTION_UP check refuse the gesture, even if the finger
        // barely moved.
        state.cancelled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                state.downX = event.getX();
                state.downY = event.getY();
                state.longPressed = false;
                state.cancelled = false;
            }
            case MotionEvent.ACTION_UP -> {
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(
                        state.downX, upX, state.downY, upY, state.longPressed, state.cancelled)) {
                    // The check uses the down point, not the up point, and is strict, so a touch
                    // at exactly x = 0 or x = width opens nothing.
                    if (state.downX > 0 && state.downX < width
                            && state.downY > 0 && state.downY < height) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
            }
        }
    }
}
