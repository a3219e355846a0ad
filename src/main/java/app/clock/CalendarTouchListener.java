/*
 * Turns touches on a DayMonthWidget into a calendar launch. ACTION_DOWN records the down point and
 * clears the owner's gesture flags, onLongPressed and refresh() set those flags, and ACTION_UP
 * opens the calendar through LauncherUtils when isTapGesture accepts the down and up points
 * together with the flags.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class CalendarTouchListener extends GestureTouchListener {

    /**
     * owner stores the down point in touchX and touchY.
     */
    public final DayMonthWidget owner;
    public final int width;
    public final int height;

    public CalendarTouchListener(DayMonthWidget owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Recorded on the owner for the ACTION_UP check, which passes it to isTapGesture; the
        // overlay is shown at once.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets moved, which ACTION_UP also passes to isTapGesture.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // The flags are cleared on every down, so state from an earlier gesture does not
                // carry into this one.
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // touchX, the down X, is checked against width, and touchY, the down Y, against
                // height. The tap must start strictly inside the view.
                if (LauncherUtils.isTapGesture(owner.touchX, event.getX(), owner.touchY, event.getY(), owner.longPressed, owner.moved)
                        && owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height) {
                    LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
        }
    }
}
