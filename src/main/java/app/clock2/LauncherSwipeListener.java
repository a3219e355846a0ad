/*
 * Touch handler for a HexClockView. It records the down point on ACTION_DOWN and, on ACTION_UP,
 * opens alarms or the calendar depending on which half the press began in. It acts only if
 * LauncherUtils.isTapGesture accepts the gesture. It shares downX, downY, ready and pressed with
 * the view: onLongPressed sets ready and shows the launcher overlay, refresh sets pressed, and
 * each new down clears both flags.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class LauncherSwipeListener extends GestureTouchListener {

    public final HexClockView owner;
    public final int width;
    public final int height;
    public final Context context;
    public final Activity activity;

    public LauncherSwipeListener(HexClockView owner,
                                 Context baseContext,
                                 int width,
                                 int height,
                                 Context context,
                                 Activity activity) {
        // baseContext goes to the base listener; context and activity are kept for opening alarms
        // and the calendar.
        super(baseContext);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onLongPressed() {
        owner.ready = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.pressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        // Actions other than down and up, such as move or cancel, do nothing here.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();

                HexClockView owner2 = owner;
                // The tap test receives the down and up points and both flags; if it rejects the
                // gesture, nothing opens.
                if (!LauncherUtils.isTapGesture(owner2.downX, x, owner2.downY, y, owner2.ready, owner2.pressed)) {
                    return;
                }

                // left half opens the alarms
                HexClockView target = owner;
                float startX = target.downX;
                // The zones test the down point, not the lift point, with strict bounds. For width
                // 400, a press at x = 150 opens alarms, x = 250 opens the calendar, and x = 200
                // exactly matches neither, so at most one opens.
                if (startX > 0.0f && startX < (float) width / 2.0f) {
                    float startY = target.downY;
                    if (startY > 0.0f && startY < (float) height) {
                        LauncherUtils.openAlarms(context);
                    }
                }

                // right half opens the calendar
                HexClockView target2 = owner;
                float w = target2.downX;
                float fullWidth = width;
                if (w > fullWidth / 2.0f && w < fullWidth) {
                    float h = target2.downY;
                    if (h > 0.0f && h < (float) height) {
                        LauncherUtils.openCalendar(context, activity);
                    }
                }
            }

        } else {
            // On down, stores the start point in downX and downY and clears both flags.
            owner.downX = event.getX();
            owner.downY = event.getY();

            HexClockView target = owner;
            target.ready = false;
            target.pressed = false;
        }
    }
}
