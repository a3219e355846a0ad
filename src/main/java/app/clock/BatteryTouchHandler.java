/*
 * Turns touches on a DayDateView4 into launcher actions: a long press flags the owner and shows
 * the overlay, and a tap that started in the lower three quarters of the area opens the calendar.
 * The down position and both gesture flags are fields on the owner, so ACTION_DOWN must reset them
 * before ACTION_UP passes them to LauncherUtils.isTapGesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on a {@link DayDateView4}.
 */
public final class BatteryTouchHandler extends GestureTouchListener {

    private final DayDateView4 owner;
    /**
     * Size of the touch area, fixed at construction; the tap zone is derived from these values,
     * not from the view's current size.
     */
    private final int width;
    private final int height;


    public BatteryTouchHandler(DayDateView4 owner, final Context context, final int width, final int height) {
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
                // Both flags are cleared here so that a long press or move from an earlier gesture
                // cannot block this one.
                owner.longPressed = false;
                owner.scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                final float newX = event.getX();
                final float newY = event.getY();
                final boolean doCalendar = LauncherUtils.isTapGesture(
                        owner.touchX, newX, owner.touchY, newY,
                        owner.longPressed, owner.scrolled);
                if (doCalendar) {
                    // The zone is checked against the down position, edges excluded: with height
                    // 200 a tap counts only if it went down at y strictly between 50 and 200 and
                    // strictly inside the width.
                    if (owner.touchX > 0 && owner.touchX < width
                            && owner.touchY > height / 4.0f && owner.touchY < height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
        }
    }
}
