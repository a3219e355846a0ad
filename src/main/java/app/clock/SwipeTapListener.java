package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Forwards touches on a CalendarView2, and opens the calendar on a short tap inside its
 * bounds.
 */
public final class SwipeTapListener extends GestureTouchListener {
    public final CalendarView2 view;
    public final int width;
    public final int height;

    public SwipeTapListener(CalendarView2 view, Context context, int width, int height) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // longPressed is set by a long press and moved by refresh, and both go to isTapGesture
        // on the up event.
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        view.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // touchX holds the down X and touchY the down Y.
                view.touchX = event.getX();
                view.touchY = event.getY();
                // Both flags are cleared on each down, so earlier gestures do not carry over.
                view.longPressed = false;
                view.moved = false;
                return;
            case 1:
                float upX = event.getX();
                float upY = event.getY();
                // The down point must be strictly inside the view, for example 0 < x < width.
                if (LauncherUtils.isTapGesture(view.touchX, upX, view.touchY, upY, view.longPressed, view.moved)
                        && view.touchX > 0.0f && view.touchX < width
                        && view.touchY > 0.0f && view.touchY < height) {
                    LauncherUtils.openCalendar(view.context, view.activity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
