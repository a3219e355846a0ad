/*
 * Opens the calendar from a CalendarPathView2 on a short tap. The down event saves its position on
 * the view and resets the pressed and moved flags, and onLongPressed and refresh raise those flags
 * mid-gesture. The up event sends the start point, the end point and both flags to
 * LauncherUtils.isTapGesture, and only the start point is then checked against the float width and
 * height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar on a plain tap that starts inside the view. A long press shows the
 * overlay instead.
 */
public final class SimpleTouchListener extends GestureTouchListener {
    public final CalendarPathView2 target;
    public final float width;
    public final float height;

    public SimpleTouchListener(CalendarPathView2 target, Context context, float width, float height) {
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
                // moved marks a swipe.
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
                    // The limits are strict, so a start at exactly 0 or exactly width fails.
                    if (target.touchX > 0 && target.touchX < width
                            && target.touchY > 0 && target.touchY < height) {
                        LauncherUtils.openCalendar(target.context, target.activity);
                    }
                }
                break;
        }
    }
}
