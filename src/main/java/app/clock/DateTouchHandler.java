/*
 * Touch listener for WeekStripView2 that opens the calendar on a short tap. On press it stores the
 * start point on the owner and clears the long-press and moved flags; the base listener's
 * callbacks set those flags during the gesture. On release, LauncherUtils.isTapGesture judges the
 * start point, end point and both flags, and the start point must also lie strictly inside width
 * by height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DateTouchHandler extends GestureTouchListener {

    /**
     * Opens the calendar on a tap that starts inside the view's bounds.
     */
    public final WeekStripView2 owner;
    public final int width;
    public final int height;

    public DateTouchHandler(WeekStripView2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        // Sets the flag that is handed to isTapGesture on release, then shows the launcher
        // overlay.
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as moved; this flag also goes to isTapGesture on release.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.startX = event.getX();
                owner.startY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // The bounds are exclusive, so a press starting exactly at x 0 or at x equal to
                // the width is ignored.
                if (!LauncherUtils.isTapGesture(owner.startX, endX, owner.startY, endY, owner.longPressed, owner.moved)
                        || owner.startX <= 0 || owner.startX >= width
                        || owner.startY <= 0 || owner.startY >= height) {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only from ACTION_UP after both the gesture check and the bounds check pass.
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
