/*
 * Handles touches on an AnalogClockView20 and keeps the down position and the dragging and paused
 * flags in that view. A down event records the position and clears both flags, onLongPressed sets
 * dragging and shows the launcher overlay, and refresh sets paused. On an up event that
 * LauncherUtils.isTapGesture accepts, a down point anywhere strictly inside the view opens the
 * alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ContextTapListener extends GestureTouchListener {
    public final AnalogClockView20 touchState;
    public final int width;
    public final int height;
    public final Context context;

    /**
     * The alarms are opened with clockContext; touchContext only goes to the base class.
     */
    public ContextTapListener(AnalogClockView20 clockView, Context touchContext, int width, int height, Context clockContext) {
        super(touchContext);
        this.touchState = clockView;
        this.width = width;
        this.height = height;
        this.context = clockContext;
    }

    @Override
    public final void onLongPressed() {
        touchState.dragging = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.paused = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                AnalogClockView20 clock = touchState;
                boolean tapped = LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.dragging, clock.paused);
                if (tapped) {
                    AnalogClockView20 clock2 = touchState;
                    // The zone is the whole view with strict bounds, so a down at exactly x 0 or y
                    // 0, or at the full width or height, opens nothing.
                    float rightEdge = (float) width;
                    float ty = clock2.downX > 0.0f && clock2.downX < rightEdge ? 1 : 0;
                    float topEdge = (float) height;
                    if (ty != 0 && clock2.downY > 0.0f && clock2.downY < topEdge) {
                        LauncherUtils.openAlarms(context);
                    }
                }
            }
        } else {
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            touchState.dragging = false;
            touchState.paused = false;
        }
    }
}
