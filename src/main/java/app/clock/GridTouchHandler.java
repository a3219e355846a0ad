/*
 * Decides when a release on WeekCalendarView3 counts as a tap that opens the calendar. At
 * ACTION_DOWN the press position is stored on the owner and its long-press and scrolled flags are
 * cleared. The base listener's callbacks set those flags, and at ACTION_UP all of them go to
 * LauncherUtils.isTapGesture. A passing tap must then start in one of four areas computed from
 * this listener's width and height and the owner's unit and midY fields.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch events for the {@link WeekCalendarView3} widget.
 */
public final class GridTouchHandler extends GestureTouchListener {

    /**
     * A tap opens the calendar only if the press started inside one of the owner's hot
     * areas.
     */
    public final WeekCalendarView3 owner;
    public final int width;
    public final int height;

    public GridTouchHandler(WeekCalendarView3 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        // Sets the flag read by isTapGesture on release, then shows the launcher overlay.
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Records that the gesture scrolled, for the release check.
        owner.scrolled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.scrolled = false;
                return;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // The gesture check comes first, so a drag or a long press never reaches the area
                // tests.
                if (!LauncherUtils.isTapGesture(owner.touchX,
                        endX, owner.touchY, endY, owner.longPressed, owner.scrolled)) {
                    return;
                }
                // A tap on one of the three upper columns or on the lower area opens the calendar.
                if (owner.touchX > (width >> 1) - (owner.unit * 2)
                        && owner.touchX < (width >> 1) + (owner.unit * 2)
                        && owner.touchY > 0 && owner.touchY < owner.midY) {
                    // Centre column: x within two units of width/2 and y between the top and midY,
                    // with both ends exclusive. For example, width 800 and unit 20 give 360 < x <
                    // 440.
                    break;
                }
                if (owner.touchX > (width >> 2) - (owner.unit * 2)
                        && owner.touchX < (width >> 2) + (owner.unit * 2)
                        && owner.touchY > 0 && owner.touchY < owner.midY) {
                    // Left column around width/4 (width >> 2); for example, 160 < x < 240 for
                    // width 800 and unit 20.
                    break;
                }
                if (owner.touchX > (width * 3 >> 2) - (owner.unit * 2)
                        && owner.touchX < (width * 3 >> 2) + (owner.unit * 2)
                        && owner.touchY > 0 && owner.touchY < owner.midY) {
                    // Right column around three quarters of the width. Multiplication binds
                    // tighter than the shift, so width 800 gives 2400 >> 2 = 600, and 560 < x <
                    // 640 with unit 20.
                    break;
                }
                if (owner.touchX > owner.unit * 3
                        && owner.touchX < width - owner.unit * 3
                        && owner.touchY > owner.midY
                        && owner.touchY < height - owner.unit) {
                    // Lower area: below midY, inset three units from each side and one unit from
                    // the bottom; for example, 60 < x < 740 for width 800 and unit 20.
                    break;
                }
                // A tap outside all four areas does nothing.
                return;
            default:
                return;
        }
        // Reached only through one of the breaks above.
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
