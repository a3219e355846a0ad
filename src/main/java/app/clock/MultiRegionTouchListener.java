package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Two tap zones open the calendar: a narrow strip on the left of the upper part, and a band
 * along the bottom. A long press shows the overlay.
 */
public final class MultiRegionTouchListener extends GestureTouchListener {
    public final CalendarView3 target;
    public final int width;
    public final int height;

    public MultiRegionTouchListener(CalendarView3 target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        target.longPressed = true;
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
                // touchX holds the down X and touchY holds the down Y. Here longPressed marks
                // a long press and moved marks a swipe.
                target.touchX = event.getX();
                target.touchY = event.getY();
                target.longPressed = false;
                target.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(
                        target.touchX,
                        event.getX(),
                        target.touchY,
                        event.getY(),
                        target.longPressed,
                        target.moved)) {
                    // Left zone is under 7% of the width and under 48% of the height. Example:
                    // width 1000 and height 500 give x < 70 and y < 240.
                    if (target.touchX > 0 && target.touchX < width * 7 / 100.0f
                            && target.touchY > 0 && target.touchY < height * 48 / 100.0f) {
                        LauncherUtils.openCalendar(target.ctxt, target.mActivity);
                    }
                    // Bottom zone is the lowest 5% at full width, e.g. y between 475 and 500. The
                    // zones cannot overlap, so at most one call is made.
                    if (target.touchX > 0 && target.touchX < width
                            && target.touchY > height * 95 / 100.0f && target.touchY < height) {
                        LauncherUtils.openCalendar(target.ctxt, target.mActivity);
                    }
                }
                break;
        }
    }
}
