/*
 * Touch listener for FullDateView that opens the calendar on a short tap. ACTION_DOWN stores the
 * start point on the owner and clears its long-press and scrolled flags, which the base listener's
 * callbacks may set during the gesture. ACTION_UP passes the start point, end point and flags to
 * LauncherUtils.isTapGesture and also requires the start point to lie strictly inside width by
 * height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MonthTouchHandler extends GestureTouchListener {

    /**
     * Opens the calendar on a tap that starts inside the view's bounds.
     */
    public final FullDateView owner;
    public final int width;
    public final int height;

    public MonthTouchHandler(FullDateView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        // Sets the long-press flag checked on release before showing the launcher overlay.
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Records a scroll, for the release check.
        owner.scrolled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.scrolled = false;
                return;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // Both the gesture test and the bounds test must pass; a start point on an edge,
                // such as x 0, is rejected because the comparisons are exclusive.
                if (!LauncherUtils.isTapGesture(owner.touchX, endX, owner.touchY, endY, owner.longPressed, owner.scrolled)
                        || owner.touchX <= 0 || owner.touchX >= width
                        || owner.touchY <= 0 || owner.touchY >= height) {
                    return;
                }
                break;
            default:
                return;
        }
        // Only ACTION_UP events that pass the checks reach this call.
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
