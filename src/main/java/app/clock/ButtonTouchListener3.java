/*
 * Turns touches on a WelcomeView into calendar launches. ACTION_DOWN records the start point on
 * the view and clears its longPressed and swiped flags, and the two callbacks set those flags
 * during the gesture. ACTION_UP then hands the start point, the end point and both flags to
 * LauncherUtils.isTapGesture, and checks the start point against the view's bounds. The gesture
 * state lives on the target view, not here, so the flags must be cleared on every down event.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar on a plain tap that starts anywhere strictly inside the view. A long
 * press shows the overlay instead.
 */
public final class ButtonTouchListener3 extends GestureTouchListener {
    public final WelcomeView target;
    public final int width;
    public final int height;

    public ButtonTouchListener3(WelcomeView target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Set before the up event, so isTapGesture receives the press as long.
        target.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        target.swiped = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.touchX = event.getX();
                target.touchY = event.getY();
                target.longPressed = false;
                target.swiped = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(
                        target.touchX,
                        event.getX(),
                        target.touchY,
                        event.getY(),
                        target.longPressed,
                        target.swiped)) {
                    // Only the down position is tested, not the up one. Both limits are strict, so
                    // with a width of 200 a touch starting at x 0 or x 200 is rejected.
                    if (target.touchX > 0 && target.touchX < width
                            && target.touchY > 0 && target.touchY < height) {
                        LauncherUtils.openCalendar(target.ctxt, target.mActivity);
                    }
                }
                break;
        }
    }
}
