/*
 * Handles touches for a DateClockView2 and keeps the start point and two flags on that view. A
 * down event clears isTouched and isDragging. onLongPressed sets isTouched and shows the overlay,
 * and refresh sets isDragging. On up, a gesture that LauncherUtils.isTapGesture accepts is routed
 * by its down point to alarms or the calendar.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handling for DateClockView2: the top three quarters open alarms, and the middle half of
 * the bottom quarter opens the calendar.
 */
public final class QuadrantTouchListener extends GestureTouchListener {
    public final int width;
    public final int height;
    public final DateClockView2 state;

    public QuadrantTouchListener(DateClockView2 clockView, Context context, int width, int height) {
        super(context);
        this.state = clockView;
        this.width = width;
        this.height = height;
    }

    public void onLongPressed() {
        this.state.isTouched = true;
        Launcher.showOverlay();
    }

    public void refresh() {
        this.state.isDragging = true;
    }

    public void onPreTouch(View view0, MotionEvent motionEvent0) {
        switch (motionEvent0.getAction()) {
            // Action 0 is ACTION_DOWN. It records the start point that the up branch tests, not
            // the lift-off point.
            case 0: {
                this.state.downX = motionEvent0.getX();
                this.state.downY = motionEvent0.getY();
                this.state.isTouched = false;
                this.state.isDragging = false;
                return;
            }
            case 1: {
                float f = motionEvent0.getX();
                float f1 = motionEvent0.getY();
                if (!LauncherUtils.isTapGesture(this.state.downX, f, this.state.downY, f1, this.state.isTouched, this.state.isDragging)) {
                } else {
                    // The alarms zone is the full width above three quarters of the height. For a
                    // 400x400 view, that is y strictly between 0 and 300.
                    if (this.state.downX > 0.0f && this.state.downX < ((float) this.width)) {
                        if (this.state.downY > 0.0f && this.state.downY < ((float) this.height) * 3.0f / 4.0f) {
                            LauncherUtils.openAlarms(this.state.context);
                        }
                    }
                    // The calendar zone is x strictly between 100 and 300 and y strictly between
                    // 300 and 400 in the 400x400 example. A start at exactly y = 300, or in the
                    // bottom corners, does nothing.
                    if (this.state.downX > ((float) this.width) / 4.0f && this.state.downX < ((float) this.width) * 3.0f / 4.0f) {
                        if (this.state.downY > ((float) this.height) * 3.0f / 4.0f && this.state.downY < ((float) this.height)) {
                            LauncherUtils.openCalendar(this.state.context, this.state.activity);
                        }
                    }
                }
            }
        }
    }
}
