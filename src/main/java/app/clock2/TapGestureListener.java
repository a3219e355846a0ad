/*
 * Handles touches on an AnalogClockView19 and keeps the down position and the visible and running
 * flags in that view as gesture state. A down event records the position and clears both flags,
 * onLongPressed sets visible and shows the launcher overlay, and refresh sets running. On an up
 * event accepted by LauncherUtils.isTapGesture, a down point anywhere strictly inside the view
 * opens the alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TapGestureListener extends GestureTouchListener {
    public final AnalogClockView19 touchState;
    public final int width;
    public final int height;

    public TapGestureListener(AnalogClockView19 clockView, Context context, int width, int height) {
        super(context);
        this.touchState = clockView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        touchState.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.running = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                AnalogClockView19 clock = touchState;
                // visible and running act as the long-press and refresh flags for the tap check.
                boolean tapped = LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.visible, clock.running);
                if (tapped) {
                    AnalogClockView19 clock2 = touchState;
                    float rightEdge = (float) width;
                    float oy = clock2.downX > 0.0f && clock2.downX < rightEdge ? 1 : 0;
                    // Strict bounds: a down exactly on an edge of the view opens nothing.
                    float topEdge = (float) height;
                    if (oy != 0 && clock2.downY > 0.0f && clock2.downY < topEdge) {
                        LauncherUtils.openAlarms(clock2.context);
                    }
                }
            }
        } else {
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            touchState.visible = false;
            touchState.running = false;
        }
    }
}
