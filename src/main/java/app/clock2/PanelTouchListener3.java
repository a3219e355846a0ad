package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handling for AnalogClockView26: a long press opens the overlay, and a tap opens alarms or
 * the calendar depending on where it started.
 */
public final class PanelTouchListener3 extends GestureTouchListener {
    public final int width;
    public final AnalogClockView26 state;
    public final int height;

    public PanelTouchListener3(AnalogClockView26 clockView, Context context, int width, int height) {
        super(context);
        this.state = clockView;
        this.width = width;
        this.height = height;
    }

    public void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    public void refresh() {
        this.state.cancelled = true;
    }

    /**
     * Action 0 is ACTION_DOWN and 1 is ACTION_UP. The flags are cleared on down and set by
     * onLongPressed or refresh before isTapGesture checks them on up.
     */
    public void onPreTouch(View view0, MotionEvent motionEvent0) {
        switch (motionEvent0.getAction()) {
            case 0: {
                this.state.downX = motionEvent0.getX();
                this.state.downY = motionEvent0.getY();
                this.state.longPressed = false;
                this.state.cancelled = false;
                return;
            }
            case 1: {
                float f = motionEvent0.getX();
                float f1 = motionEvent0.getY();
                if (!LauncherUtils.isTapGesture(this.state.downX, f, this.state.downY, f1, this.state.longPressed, this.state.cancelled)) {
                } else if (this.state.downX > ((float) this.width) / 2.0f && this.state.downX < ((float) this.width) - this.state.unit) {
                    // In the right half of the width, short of the last unit, a start in the lower
                    // half opens the calendar. Every other tap, including the exact midline,
                    // opens alarms.
                    if (this.state.downY <= ((float) this.height) / 2.0f || this.state.downY >= ((float) this.height)) {
                        LauncherUtils.openAlarms(this.state.context);
                    } else {
                        LauncherUtils.openCalendar(this.state.context, this.state.activity);
                    }
                } else {
                    LauncherUtils.openAlarms(this.state.context);
                }
            }
        }
    }
}
