/*
 * Handles touches on the dots widget: a short tap inside either of two regions opens the
 * airplane-mode settings, and a long press shows the launcher overlay. Touch state is kept on the
 * DotsView. The down event records the start point and clears the long-press and scroll flags. The
 * gesture callbacks set those flags, and the up event passes them to the tap check.
 */
package app.widget2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DotsTouchListener extends GestureTouchListener {

    public final DotsView dots;
    public final int width, height;

    public DotsTouchListener(DotsView dots, Context context, int width, int height) {
        super(context);
        this.dots = dots;
        this.width = width;
        this.height = height;
    }


    @Override
    public final void onLongPressed() {
        dots.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        dots.scrolled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent gesture) {
        int action = gesture.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dots.touchX = gesture.getX();
                dots.touchY = gesture.getY();
                dots.longPressed = false;
                dots.scrolled = false;
                break;

            case MotionEvent.ACTION_UP:
                float x = gesture.getX();
                float y = gesture.getY();
                // The release point only feeds the tap check; both regions below are tested
                // against the down point.
                if (LauncherUtils.isTapGesture
                        (dots.touchX, x, dots.touchY, y, dots.longPressed, dots.scrolled)) {
                    // Tap on the left half, around the vertical centre
                    if (dots.touchX > dots.unit
                            && dots.touchX < (width) / 2f - dots.unit) {
                        // Uses the view's unit of height divided by 40; with height 400 and unit
                        // 10 this band runs from 180 to 220.
                        if (dots.touchY > (height) / 2f - dots.unit * 2
                                && dots.touchY < (height) / 2f + dots.unit * 2) {
                            LauncherUtils.openAirplaneSettings(dots.context);
                        }
                    }
                    // Tap on the right edge, just below the top fifth
                    if (dots.touchX > (width) * 80 / 100f
                            && dots.touchX < (width)) {
                        // With height 400 and unit 10, this band runs from 80 to 110, a strip
                        // three units tall starting at the top fifth.
                        if (dots.touchY > (height) * 20 / 100f
                                && dots.touchY < (height) * 20 / 100f + dots.unit * 3) {
                            LauncherUtils.openAirplaneSettings(dots.context);
                        }
                    }
                }
                break;
        }

    }

}
