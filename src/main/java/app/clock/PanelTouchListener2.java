/*
 * Opens the calendar from a WeekdayRowView on a short tap. ACTION_DOWN stores the start point on
 * the view and clears longPressed and swiped, and the two callbacks set those flags while the
 * finger is down. ACTION_UP gives the start point, the end point and both flags to
 * LauncherUtils.isTapGesture before checking where the touch began.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar on a tap that starts inside the view, excluding a bottom strip one unit
 * high. A long press shows the overlay instead.
 */
public final class PanelTouchListener2 extends GestureTouchListener {
    public final WeekdayRowView target;
    public final int width;
    public final int height;

    public PanelTouchListener2(WeekdayRowView target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Set before the up event, so isTapGesture receives the press as long.
        target.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        target.swiped = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.touchX = event.getX();
                target.touchY = event.getY();
                target.longPressed = false;
                target.swiped = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(
                        target.touchX,
                        event.getX(),
                        target.touchY,
                        event.getY(),
                        target.longPressed,
                        target.swiped)) {
                    // Uses the start point only. With a height of 200 and a unit of 10, a touch
                    // beginning at y 190 or below is ignored.
                    if (target.touchX > 0 && target.touchX < width
                            && target.touchY > 0 && target.touchY < height - target.unit) {
                        LauncherUtils.openCalendar(target.context, target.activity);
                    }
                }
                break;
        }
    }
}
