/*
 * Opens the calendar from a DayMonthView on a short tap. The down event stores its position on the
 * view and clears the pressed and moved flags, and onLongPressed and refresh set those flags while
 * the finger is down. The up event passes the stored start point, the end point and both flags to
 * LauncherUtils.isTapGesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DateTouchListener3 extends GestureTouchListener {
    public final DayMonthView target;
    public final float width;
    public final float height;

    public DateTouchListener3(DayMonthView target, Context context, float width, float height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Raised before the up event, so isTapGesture receives the press as long.
        target.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        target.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.touchX = event.getX();
                target.touchY = event.getY();
                target.pressed = false;
                target.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(
                        target.touchX,
                        event.getX(),
                        target.touchY,
                        event.getY(),
                        target.pressed,
                        target.moved)) {
                    // Only the start point is tested, against float bounds with strict limits, so
                    // a tap beginning exactly on an edge does nothing.
                    if (target.touchX > 0 && target.touchX < width
                            && target.touchY > 0 && target.touchY < height) {
                        LauncherUtils.openCalendar(target.context, target.activity);
                    }
                }
                break;
        }
    }
}
