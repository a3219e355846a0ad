/*
 * The listener keeps no gesture state of its own. It writes the down position and the longPressed
 * and moved flags into its CalendarWidgetView2 target, and on ACTION_UP passes them to
 * LauncherUtils.isTapGesture. The bounds are floats, compared strictly against the stored down
 * point.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A short tap that starts inside the widget opens the calendar; a long press opens the
 * launcher overlay instead.
 */
public final class TapTouchListener extends GestureTouchListener {
    /**
     * Exclusive limits: only a down point with 0 < x < maxX and 0 < y < maxY opens the calendar.
     */
    public final float maxX;
    public final float maxY;
    public final CalendarWidgetView2 target;

    public TapTouchListener(CalendarWidgetView2 target, Context context, float maxX, float maxY) {
        super(context);
        this.target = target;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final void onLongPressed() {
        // Marks the press before showing the overlay, so the lift that ends it reaches
        // isTapGesture with longPressed set.
        this.target.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the moved flag that ACTION_UP later gives to isTapGesture.
        this.target.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: touchX holds the down X and touchY the down Y; both gesture
            // flags start cleared.
            case 0:
                this.target.touchX = motionEvent.getX();
                this.target.touchY = motionEvent.getY();
                this.target.longPressed = false;
                this.target.moved = false;
                return;
            // ACTION_UP: a down point at (0, 10) fails the first bounds check even when the tap
            // test passes. Other actions return without effect.
            case 1:
                if (LauncherUtils.isTapGesture(this.target.touchX, motionEvent.getX(), this.target.touchY, motionEvent.getY(), this.target.longPressed, this.target.moved)) {
                    float f = this.target.touchX;
                    float f2 = this.maxX;
                    if (f > 0.0f && f < f2) {
                        f = this.target.touchY;
                        f2 = this.maxY;
                        if (f > 0.0f && f < f2) {
                            LauncherUtils.openCalendar(this.target.context, this.target.activity);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
