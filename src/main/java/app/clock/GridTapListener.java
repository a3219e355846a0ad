/*
 * Handles one gesture at a time by keeping its state on the MonthDayView3. ACTION_DOWN (0) records
 * the touch point and clears longPressed and moved. onLongPressed and refresh set those flags. On
 * ACTION_UP (1) the flags and both positions go to LauncherUtils.isTapGesture, and only then is
 * the recorded down point hit-tested.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * For MonthDayView3, a tap inside the view opens the calendar and a long press shows the
 * launcher overlay.
 */
public final class GridTapListener extends GestureTouchListener {
    public final MonthDayView3 owner;
    public final int width;
    public final int height;

    public GridTapListener(MonthDayView3 monthDayView, Context context, int width, int height) {
        super(context);
        this.owner = monthDayView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // The flag set here is passed to isTapGesture on the next release and cleared on the next
        // press.
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // moved is handed to isTapGesture on release together with longPressed.
        this.owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 1:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                MonthDayView3 monthDayView = this.owner;
                if (LauncherUtils.isTapGesture(monthDayView.touchX, x, monthDayView.touchY, y, monthDayView.longPressed, monthDayView.moved)) {
                    // The first two regions lie inside the third, so the result matches a test for
                    // the down point being strictly inside the view. For example, with a width of
                    // 300 and a height of 150, a point (250, 140) fails the first two regions but
                    // passes the third.
                    if ((monthDayView.touchX > 0.0f && monthDayView.touchX < ((float) this.width) / 3.0f && monthDayView.touchY > 0.0f && monthDayView.touchY < ((float) this.height) / 3.0f) || ((monthDayView.touchX > 0.0f && monthDayView.touchX < ((float) (this.width * 2)) / 3.0f && monthDayView.touchY > 0.0f && monthDayView.touchY < ((float) (this.height * 2)) / 3.0f) || (monthDayView.touchX > 0.0f && monthDayView.touchX < ((float) this.width) && monthDayView.touchY > 0.0f && monthDayView.touchY < ((float) this.height)))) {
                        LauncherUtils.openCalendar(monthDayView.context, monthDayView.activity);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                // The hit test on release uses this down point; the release coordinates are only
                // given to isTapGesture.
                this.owner.touchX = motionEvent.getX();
                this.owner.touchY = motionEvent.getY();
                this.owner.longPressed = false;
                this.owner.moved = false;
                return;
            default:
                return;
        }
    }
}
