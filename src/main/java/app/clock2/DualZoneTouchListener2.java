/*
 * Handles touches for an AnalogClockView24, storing the start point and the long-press and clicked
 * flags on that view. onLongPressed and refresh set the flags, and a down event clears them. On
 * up, LauncherUtils.isTapGesture decides whether the gesture counts as a tap, and the down point
 * then picks the action.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handling for AnalogClockView24: a long press opens the overlay, a tap on the left half
 * opens alarms, and a tap on the right half opens the calendar.
 */
public final class DualZoneTouchListener2 extends GestureTouchListener {
    public final int width;
    public final AnalogClockView24 state;
    public final int height;

    public DualZoneTouchListener2(AnalogClockView24 clockView, Context context, int width, int height) {
        super(context);
        this.state = clockView;
        this.width = width;
        this.height = height;
    }

    public void onLongPressed() {
        this.state.isLongPressed = true;
        Launcher.showOverlay();
    }

    public void refresh() {
        this.state.isClicked = true;
    }

    public void onPreTouch(View view0, MotionEvent motionEvent0) {
        switch (motionEvent0.getAction()) {
            // Action 0 is ACTION_DOWN. It resets both flags so each gesture starts clean.
            case 0: {
                this.state.downX = motionEvent0.getX();
                this.state.downY = motionEvent0.getY();
                this.state.isLongPressed = false;
                this.state.isClicked = false;
                return;
            }
            // Action 1 is ACTION_UP. Other actions are ignored.
            case 1: {
                float f = motionEvent0.getX();
                float f1 = motionEvent0.getY();
                if (!LauncherUtils.isTapGesture(this.state.downX, f, this.state.downY, f1, this.state.isLongPressed, this.state.isClicked)) {
                } else {
                    // Both halves use strict bounds, so a tap starting exactly on the midline
                    // opens nothing. For a width of 300, x = 149.9 opens alarms, x = 150 does
                    // nothing and x = 151 opens the calendar.
                    if (this.state.downX > 0.0f && this.state.downX < ((float) this.width) / 2.0f) {
                        if (this.state.downY > 0.0f && this.state.downY < ((float) this.height)) {
                            LauncherUtils.openAlarms(this.state.context);
                        }
                    }
                    // The two tests cannot both match, because the first needs downX below width/2
                    // and this one needs it above.
                    if (this.state.downX > ((float) this.width) / 2.0f && this.state.downX < ((float) this.width) && this.state.downY > 0.0f && this.state.downY < ((float) this.height)) {
                        LauncherUtils.openCalendar(this.state.context, this.state.activity);
                        return;
                    }
                }
            }
        }
    }
}
