/*
 * Converts touches on a MonthWidget into a calendar launch and stores the whole gesture state
 * (touchX, touchY, pressHeld, dragged) on the widget itself. A down event resets that state, and
 * the base class's callbacks mark holds and drags in between. On the up event,
 * LauncherUtils.isTapGesture judges the start and end points together with both flags before
 * anything opens.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * A short tap inside the widget opens the calendar. A long press shows the launcher
 * overlay and blocks the tap for that gesture.
 */
public final class DateCardAltTouchListener extends GestureTouchListener {
    public final MonthWidget cardView;
    public final int width;
    public final int height;

    public DateCardAltTouchListener(final MonthWidget cardView, final Context context, final int width, final int height) {
        super(context);
        this.cardView = cardView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        this.cardView.pressHeld = true;
        Launcher.showOverlay();
    }
    
    /**
     * Called by the base class. The dragged flag it sets is one of the inputs isTapGesture
     * receives on ACTION_UP.
     */
    @Override
    public void refresh() {
        this.cardView.dragged = true;
    }

    @Override
    public void onPreTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN: clearing both flags here stops a hold or drag from an earlier gesture
            // from affecting this one.
            case 0: {
                this.cardView.touchX = event.getX();
                this.cardView.touchY = event.getY();
                this.cardView.pressHeld = false;
                this.cardView.dragged = false;
                break;
            }
            case 1: {
                final float x = event.getX();
                final float y = event.getY();
                // Only the down point is checked against the bounds, and the inequalities are
                // strict. For width 200, a down at x=0 or x=200 never opens the calendar.
                if (LauncherUtils.isTapGesture(this.cardView.touchX, x, this.cardView.touchY, y, this.cardView.pressHeld, this.cardView.dragged) && this.cardView.touchX > 0.0f && this.cardView.touchX < this.width && this.cardView.touchY > 0.0f && this.cardView.touchY < this.height) {
                    LauncherUtils.openCalendar(this.cardView.context, this.cardView.activity);
                    break;
                }
                break;
            }
        }
    }
}
