/*
 * Turns touches on a CalendarWidgetView into launcher actions, storing the down point and the
 * longPressed and moved flags on the owner. A long press sets the flag and shows the overlay; on
 * ACTION_UP a gesture that LauncherUtils.isTapGesture accepts opens the calendar if it started in
 * the left three quarters.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on a {@link CalendarWidgetView}.
 */
public final class DayTouchHandler extends GestureTouchListener {
    private final CalendarWidgetView owner;
    /**
     * Touch area size fixed at construction; the zone is derived from it.
     */
    private final int width, height;


    public DayTouchHandler(CalendarWidgetView owner, Context context, int width, int height) {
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
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored in touchX (x) and touchY (y), and the tap
                // check below reads it back from them.
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Both flags are reset per gesture so that a previous long press or move is not
                // carried over.
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float newX = event.getX();
                float newY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, newX, owner.touchY, newY, owner.longPressed, owner.moved)) {
                    // Only the left three quarters count, edges excluded: width 400 and height 120
                    // accept down x in (0, 300) and y in (0, 120).
                    if (owner.touchX > 0 && owner.touchX < ((width * 3) / 4.0f)
                            && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
        }
    }
}
