/*
 * Turns touches on a WeekdayLabelView into a calendar launch, keeping the gesture state on that
 * view. ACTION_DOWN stores the start point and clears its long-press and moved flags,
 * onLongPressed and refresh set them, and ACTION_UP passes start, end and flags to
 * LauncherUtils.isTapGesture. An accepted tap opens the calendar only if it started strictly
 * inside the 0..maxX by 0..maxY rectangle.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClickGestureListener extends GestureTouchListener {

    public final WeekdayLabelView state;
    public final float maxX;
    public final float maxY;

    /**
     * maxX and maxY bound where a tap may start if it is to open the calendar.
     */
    public ClickGestureListener(WeekdayLabelView owner, Context context, float x, float y) {
        super(context);
        state = owner;
        maxX = x;
        maxY = y;
    }

    @Override
    public final void onLongPressed() {
        state.isTouching = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.isMoved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.isTouching = false;
                state.isMoved = false;
                break;
            case MotionEvent.ACTION_UP:
                float X = e.getX();
                float Y = e.getY();
                if (LauncherUtils.isTapGesture(state.touchX, X, state.touchY, Y, state.isTouching, state.isMoved)) {
                    WeekdayLabelView view = state;
                    // The test uses the down point, and the edges themselves are excluded: a start
                    // at x 0 or at exactly maxY does nothing.
                    if (view.touchX > 0 && view.touchX < this.maxX && view.touchY > 0 && view.touchY < this.maxY) {
                        // The calendar is opened with the owning view's context and activity.
                        LauncherUtils.openCalendar(view.context, view.activity);
                    }
                }
                break;
        }
    }
}
