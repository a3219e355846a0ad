/*
 * Turns touches on a DayDateView3 into launcher actions: a long press flags the owner and shows
 * the overlay, and a tap anywhere inside the area opens the calendar. The down position and the
 * longPressed and moved flags are stored on the owner and reset on ACTION_DOWN; ACTION_UP hands
 * them to LauncherUtils.isTapGesture.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on the calendar date area.
 */
public final class CalendarTouchHandler extends GestureTouchListener {
    private final DayDateView3 owner;
    private final int width, height;
    /**
     * Kept for openCalendar; this is not the context given to the gesture listener.
     */
    private final Context context;
    private final Activity activity;

    /**
     * baseContext goes only to GestureTouchListener, while ctx and act are stored for opening the
     * calendar, so callers may pass two different contexts.
     */
    public CalendarTouchHandler(DayDateView3 owner, Context baseContext, int width, int height, Context ctx, Activity act) {
        super(baseContext);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = ctx;
        this.activity = act;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                // Reset at each new gesture so that the flags from the previous touch do not leak
                // into this tap check.
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float newX = event.getX();
                float newY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, newX, owner.touchY, newY, owner.longPressed, owner.moved)) {
                    // The whole rectangle counts, edges excluded: width 300 and height 100 accept
                    // a down point with x in (0, 300) and y in (0, 100).
                    if (owner.touchX > 0 && owner.touchX < width
                            && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openCalendar(context, activity);
                    }
                }
        }
    }
}
