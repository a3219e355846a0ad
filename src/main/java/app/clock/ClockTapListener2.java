/*
 * Turns touches on a DayOfWeekView into calendar launches: the down event records the point and
 * clears two flags on the view, onLongPressed and refresh each set one of them, and the up event
 * opens the calendar only if LauncherUtils.isTapGesture accepts the down and up points with both
 * flags and the down point lay in the middle half of the width.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar only for taps on the middle half of a DayOfWeekView.
 */
public final class ClockTapListener2 extends GestureTouchListener {
    public final DayOfWeekView view;
    public final int width;
    public final int height;

    public ClockTapListener2(DayOfWeekView view, Context context, int width, int height) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        view.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        view.touchMoved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; every other action is
            // ignored.
            case 0:
                view.downX = event.getX();
                view.downY = event.getY();
                view.touchDown = false;
                view.touchMoved = false;
                return;
            case 1:
                float upX = event.getX();
                float upY = event.getY();
                // The bounds test uses the down point, not the up point: with width 400, downX
                // must lie strictly between 100 and 300, and downY strictly between 0 and height.
                if (LauncherUtils.isTapGesture(view.downX, upX, view.downY, upY, view.touchDown, view.touchMoved)
                        && view.downX > width / 4f && view.downX < (width * 3) / 4f
                        && view.downY > 0f && view.downY < height) {
                    LauncherUtils.openCalendar(view.appContext, view.activity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
