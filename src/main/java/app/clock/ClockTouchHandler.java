/*
 * Turns touches on a CalendarWidget3 into two actions. A long press marks the widget pressed and
 * shows the launcher overlay, and a tap opens the calendar. The gesture state lives in the
 * widget's touchX, touchY, pressed and dragged fields. ACTION_DOWN resets that state before the
 * GestureTouchListener callbacks set the flags that the later ACTION_UP checks.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClockTouchHandler extends GestureTouchListener {
    public final CalendarWidget3 widget;
    /**
     * These are the bounds for the down point: a tap starting outside 0..width or 0..height does
     * nothing.
     */
    public final int width;
    public final int height;

    public ClockTouchHandler(CalendarWidget3 widget, Context context, int width, int height) {
        super(context);
        this.widget = widget;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.widget.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the dragged flag that is handed to isTapGesture on ACTION_UP.
        this.widget.dragged = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(this.widget.touchX, x, this.widget.touchY, y, this.widget.pressed, this.widget.dragged)) {
                    // The down X must fall inside the width and the down Y inside the height. Only
                    // a tap that starts within the widget opens the calendar.
                    if (this.widget.touchX > 0.0f && this.widget.touchX < ((float) this.width)) {
                        if (this.widget.touchY > 0.0f && this.widget.touchY < ((float) this.height)) {
                            LauncherUtils.openCalendar(this.widget.context, this.widget.activity);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // ACTION_DOWN starts a new gesture by storing the start point and clearing both flags, so
        // flags from an earlier gesture do not carry over.
        this.widget.touchX = event.getX();
        this.widget.touchY = event.getY();
        this.widget.pressed = false;
        this.widget.dragged = false;
    }
}
