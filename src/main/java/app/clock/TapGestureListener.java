/*
 * Touch handler for a WeekDialView that opens the calendar on a short tap inside a central zone.
 * Touch-down stores the start point and clears the flags, while long presses and movement reported
 * by GestureTouchListener set longPressed or moved. On release, isTapGesture judges the gesture
 * before the zone is checked.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapGestureListener extends GestureTouchListener
{

    public final WeekDialView state;
    public final int width;
    public final int height;

    public TapGestureListener(final WeekDialView state, final Context context, final int width, final int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    /**
     * Flags the gesture so that isTapGesture receives longPressed on release, then calls
     * Launcher.showOverlay.
     */
    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    /**
     * Marks the gesture as moved, and that flag is passed to isTapGesture on release.
     */
    @Override
    public final void refresh() {
        this.state.moved = true;
    }

    @Override
    public final void onPreTouch(final View v, final MotionEvent ev) {
        switch (ev.getAction()) {
            // Action 0 is down. The start point is kept in touchX and touchY, and both flags are
            // cleared for the new gesture.
            case 0:
                this.state.touchX = ev.getX();
                this.state.touchY = ev.getY();
                this.state.longPressed = false;
                this.state.moved = false;
                break;
            // Action 1 is up. The zone uses the down point: x between width/8 and 7/8 of the
            // width, and y between 2/5 and 5/6 of the height. For 800 by 500 that is x 100 to 700
            // and y 200 to about 416.7.
            case 1:
                if (LauncherUtils.isTapGesture(this.state.touchX, ev.getX(), this.state.touchY, ev.getY(), this.state.longPressed, this.state.moved) && this.state.touchX > this.width / 8.0f && this.state.touchX < this.width - this.width / 8.0f && this.state.touchY > this.height * 2 / 5.0f && this.state.touchY < this.height - this.height / 6.0f) {
                    LauncherUtils.openCalendar(this.state.context, this.state.activity);
                    break;
                }
                break;
        }
    }
}
