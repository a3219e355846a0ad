/*
 * Decides whether a release on WeekCircleView2 opens the calendar. ACTION_DOWN stores the start
 * point on the owner and clears the longPressed and moved flags, and the base listener's callbacks
 * set them. ACTION_UP passes the points and flags to LauncherUtils.isTapGesture. It then tests the
 * start point against four areas built from this listener's width and height and the owner's unit
 * and midY fields. The same areas appear in GridTouchHandler, written here as nested negations.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class WeekTouchHandler extends GestureTouchListener {

    public final WeekCircleView2 owner;
    public final int width;
    public final int height;

    public WeekTouchHandler(WeekCircleView2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // longPressed is the long-press flag here and moved the scroll flag. Both go to
        // isTapGesture on release.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks movement, for the release check.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // A gesture that is not a tap returns before any area test.
                if (!LauncherUtils.isTapGesture(owner.touchX, endX, owner.touchY, endY, owner.longPressed, owner.moved)) {
                    return;
                }
                // A tap on one of the three upper columns or on the lower area opens the calendar.
                if (!(owner.touchX > (width >> 1) - (owner.unit * 2)
                        && owner.touchX < (width >> 1) + (owner.unit * 2)
                        && owner.touchY > 0 && owner.touchY < owner.midY)) {
                    // Outside the centre column (two units either side of width/2, above midY), so
                    // the left column around width/4 is tried next; for example, 160 < x < 240 for
                    // width 800 and unit 20.
                    if (!(owner.touchX > (width >> 2) - (owner.unit * 2)
                            && owner.touchX < (width >> 2) + (owner.unit * 2)
                            && owner.touchY > 0 && owner.touchY < owner.midY)) {
                        // Right column around (width * 3) >> 2, with the multiplication done
                        // first; width 800 gives centre 600 and 560 < x < 640 with unit 20.
                        if (!(owner.touchX > (width * 3 >> 2) - (owner.unit * 2)
                                && owner.touchX < (width * 3 >> 2) + (owner.unit * 2)
                                && owner.touchY > 0 && owner.touchY < owner.midY)) {
                            // Lower area: below midY, inset three units at the sides and one unit
                            // from the bottom.
                            if (!(owner.touchX > owner.unit * 3
                                    && owner.touchX < width - owner.unit * 3
                                    && owner.touchY > owner.midY
                                    && owner.touchY < height - owner.unit)) {
                                // Returns only when all four area tests fail.
                                return;
                            }
                        }
                    }
                }
                // Any matching area falls through to here and on to the calendar call.
                break;
            default:
                return;
        }
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
