/*
 * Turns touches on a DayBadgeWidget into launcher actions, keeping the down position and the
 * longPressed and scrolled flags on the owner. ACTION_DOWN records the point and clears the flags;
 * ACTION_UP asks LauncherUtils.isTapGesture whether the gesture was a tap, and if so tests the
 * down point against two zones.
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
 * a tap in the upper center or the middle band calls {@link LauncherUtils#openCalendar}.
 */
public final class ClockFaceTouchHandler extends GestureTouchListener {
    private final DayBadgeWidget owner;
    /**
     * Size used to place both tap zones; fixed when the handler is built.
     */
    private final int width, height;


    public ClockFaceTouchHandler(DayBadgeWidget owner, Context context, int width, int height) {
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
                owner.longPressed = false;
                owner.scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                float newX = event.getX();
                float newY = event.getY();
                final boolean doCalendar = LauncherUtils.isTapGesture(
                        owner.touchX, newX, owner.touchY, newY,
                        owner.longPressed, owner.scrolled);
                if (doCalendar) {
                    // Upper zone: x within height/5 of the horizontal center, y in the top 40%;
                    // for width 400 and height 200 that is x in (160, 240) and y in (0, 80).
                    if (owner.touchX > width / 2.0f - height / 5.0f && owner.touchX < width / 2.0f + height / 5.0f && owner.touchY > 0 && owner.touchY < height * 40 / 100.0f) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                    // Middle band, y between 45% and 55% of height, e.g. (90, 110) for height 200;
                    // it does not overlap the upper zone in y, so one tap opens the calendar at
                    // most once.
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > height * 45 / 100.0f && owner.touchY < height * 55 / 100.0f) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
        }
    }
}
