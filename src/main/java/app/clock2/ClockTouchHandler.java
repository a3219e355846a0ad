/*
 * Touch listener for a TimeTextWidget that records where a press began and flags long presses in
 * the widget's own fields. On release it opens the alarms when the gesture counts as a tap that
 * started strictly inside the given width and height. A long press also shows the launcher
 * overlay.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClockTouchHandler extends GestureTouchListener {
    public final TimeTextWidget state;
    public final int width;
    public final int height;

    public ClockTouchHandler(final TimeTextWidget state, final Context context, final int width, final int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Setting held makes isTapGesture see this press as a long press when the finger lifts.
        this.state.held = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.released = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: stores the start point and resets both flags, so each new press is
            // judged on its own.
            case 0: {
                this.state.touchX = motionEvent.getX();
                this.state.touchY = motionEvent.getY();
                this.state.held = false;
                this.state.released = false;
                return;
            }
            // ACTION_UP. The bounds check is strict, so a press that started at exactly x = 0 or y
            // = 0 opens nothing.
            case 1: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                // A tap that started inside the view opens the alarms.
                if (LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.held, this.state.released) && this.state.touchX > 0.0f && this.state.touchX < this.width && this.state.touchY > 0.0f && this.state.touchY < this.height) {
                    LauncherUtils.openAlarms(this.state.context);
                }
            }
        }
    }
}
