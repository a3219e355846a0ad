package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch listener for TouchClockView: a long press shows the overlay, and a tap anywhere strictly
 * inside the view opens the alarms with clockContext.
 */
public final class ClockTapListener extends GestureTouchListener {
    public final TouchClockView touchState;
    public final int width;
    public final int height;
    public final Context context;

    public ClockTapListener(TouchClockView clockView, Context touchContext, int width, int height, Context clockContext) {
        super(touchContext);
        this.touchState = clockView;
        this.width = width;
        this.height = height;
        this.context = clockContext;
    }

    @Override
    public final void onLongPressed() {
        touchState.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.refreshed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                TouchClockView clock = touchState;
                // downX and downY are the down coordinates stored on ACTION_DOWN, paired with the
                // up X and Y.
                boolean tapped = LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.longPressed, clock.refreshed);
                if (tapped) {
                    TouchClockView clock2 = touchState;
                    float rightEdge = (float) width;
                    // The down X must lie strictly between 0 and the width. A point exactly on an
                    // edge opens nothing.
                    float inside = clock2.downX > 0.0f && clock2.downX < rightEdge ? 1 : 0;
                    float bottomEdge = (float) height;
                    if (inside != 0 && clock2.downY > 0.0f && clock2.downY < bottomEdge) {
                        // This uses the context passed separately to the constructor, not the one
                        // given to the gesture base.
                        LauncherUtils.openAlarms(context);
                    }
                }
            }
        } else {
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            // Both flags are cleared on every down so an earlier long press is not carried into
            // this tap.
            touchState.longPressed = false;
            touchState.refreshed = false;
        }
    }
}
