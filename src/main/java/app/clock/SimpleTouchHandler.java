/*
 * Touch listener for DayNumberView that opens the calendar on a short tap. It uses float
 * dimensions and the owner's touchDown field as the long-press flag and moved as the scroll flag.
 * Both flags are cleared at ACTION_DOWN, set by the base listener's callbacks, and passed to
 * LauncherUtils.isTapGesture at ACTION_UP together with the start and end points.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SimpleTouchHandler extends GestureTouchListener {

    /**
     * Opens the calendar on a tap that starts inside the view's bounds.
     */
    public final DayNumberView owner;
    public final float width;
    public final float height;

    public SimpleTouchHandler(DayNumberView owner, Context context, float width, float height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // touchDown serves as the long-press flag here; it is set before the overlay is shown, so
        // the release check sees it.
        owner.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Records movement, for the release check.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.touchDown = false;
                owner.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // The start point must lie strictly inside the view; for example, with width 300,
                // a press at x 300 is rejected.
                if (!LauncherUtils.isTapGesture(owner.touchX, endX, owner.touchY, endY, owner.touchDown, owner.moved)
                        || owner.touchX <= 0 || owner.touchX >= width
                        || owner.touchY <= 0 || owner.touchY >= height) {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only on a release that passes both the gesture check and the bounds check.
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
