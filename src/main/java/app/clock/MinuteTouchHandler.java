/*
 * Turns touches on a CalendarWidget6 into launcher actions, with the down point and the
 * longPressed and scrolled flags stored on the owner. ACTION_DOWN records and resets them, a long
 * press sets its flag and shows the overlay, and ACTION_UP opens the calendar when isTapGesture
 * accepts the gesture and the down point lies in one of two zones.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on this widget. Long-press opens the overlay;
 * a tap calls {@link LauncherUtils#openCalendar}.
 */
public final class MinuteTouchHandler extends GestureTouchListener {

    private final CalendarWidget6 owner;
    private final int width;
    /**
     * Together with width, this fixes the zones at construction; the owner's unit is read fresh at
     * each tap.
     */
    private final int height;


    public MinuteTouchHandler(CalendarWidget6 owner, final Context context, final int width,
                       final int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Sets the flag passed to isTapGesture as its moved argument.
        owner.scrolled = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Reset per gesture so stale flags cannot veto this tap.
                owner.longPressed = false;
                owner.scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                final float newX = event.getX();
                final float newY = event.getY();
                final boolean doCalendar = LauncherUtils.isTapGesture(
                        owner.touchX, newX, owner.touchY, newY,
                        owner.longPressed, owner.scrolled);
                // Zone A is the lower half minus a strip of 2 × unit at the bottom; zone B is the
                // vertical strip between 1/6 and 1/2 of the width. With width 600, height 300 and
                // unit 10: A is y in (150, 280) and B is x in (100, 300).
                if (doCalendar) {
                    // either of the two areas opens the calendar once
                    if ((owner.touchX > 0 && owner.touchX < width
                            && owner.touchY > height / 2.0f && owner.touchY < height - 2 * owner.unit)
                            || (owner.touchX > (width / 6.0f) && owner.touchX < (width / 2.0f)
                            && owner.touchY > 0 && owner.touchY < height)) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
        }
    }
}
