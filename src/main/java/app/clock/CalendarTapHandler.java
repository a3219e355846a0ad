/*
 * Turns touches on a WeekCalendarView2 into launcher actions and keeps the gesture state in that
 * view's public fields. ACTION_DOWN records the start point and clears the pressed and moved
 * flags. onLongPressed sets pressed and shows the overlay, and refresh sets moved. ACTION_UP opens
 * the calendar only when LauncherUtils.isTapGesture accepts the start point, end point and flags.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/** Long press shows the launcher overlay; a tap inside the view's bounds opens the calendar. */
public final class CalendarTapHandler extends GestureTouchListener {
    public final WeekCalendarView2 owner;
    public final int maxX, maxY;

    public CalendarTapHandler(WeekCalendarView2 owner, Context context, int maxX, int maxY) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.pressed, owner.moved)) {
                    // Only the down position is tested, not the up position. The comparisons are
                    // strict, so a press at exactly 0 or at maxX or maxY is rejected.
                    if (owner.touchX > 0 && owner.touchX < maxX && owner.touchY > 0 && owner.touchY < maxY) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
            }
        }
    }
}
