/*
 * Touch listener for ButtonState that opens the calendar only for taps that start in one of two
 * rectangles. ACTION_DOWN stores the start point and clears the pressHeld and dragged flags, which
 * the base listener's callbacks may set. ACTION_UP first runs LauncherUtils.isTapGesture on the
 * start point, end point and flags. It then tests the start point against the rectangles, which
 * are derived from the listener's width and height.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TitleTouchHandler extends GestureTouchListener {

    /**
     * Opens the calendar only for taps on the two title areas.
     */
    public final ButtonState owner;
    public final int width;
    public final int height;

    public TitleTouchHandler(ButtonState owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.pressHeld = true;
        // pressHeld is the long-press flag passed to isTapGesture on release.
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as dragged, for the release check.
        owner.dragged = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressHeld = false;
                owner.dragged = false;
                return;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // A gesture that fails the tap check is dropped before any area test.
                if (!LauncherUtils.isTapGesture(owner.touchX, endX, owner.touchY, endY, owner.pressHeld, owner.dragged)) {
                    return;
                }
                // Only taps on the two title areas open the calendar.
                if (owner.touchX > 0 && owner.touchX < width >> 2 && owner.touchY > height / 10f && owner.touchY < height >> 1) {
                    // First area: 0 < x < width/4 and height/10 < y < height/2; for example, width
                    // 900 and height 600 give x below 225 and y between 60 and 300.
                    break;
                }
                // Second area: width/2 < x < two thirds of the width and height/12 < y < height/2;
                // with 900 by 600 that is 450 < x < 600 and 50 < y < 300.
                if (owner.touchX > width >> 1 && owner.touchX < width * 2 / 3f && owner.touchY > height / 12f && owner.touchY < height >> 1) {
                    break;
                }
                // A tap in neither area does nothing.
                return;
            default:
                return;
        }
        LauncherUtils.openCalendar(owner.context, owner.activity);
    }
}
