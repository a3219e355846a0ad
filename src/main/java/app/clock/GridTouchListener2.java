/*
 * Opens the calendar from a WeekRowView on a short tap whose start point falls in one of its tap
 * zones. The down event stores the start point on the view and clears its longPressed and swiped
 * flags, and onLongPressed and refresh set them during the gesture. The up event passes the start
 * point, the end point and both flags to LauncherUtils.isTapGesture. It then tests only the start
 * point against zones sized from the view's dotSize and halfHeight.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar when a tap starts in one of four zones. A long press shows the overlay
 * instead.
 */
public final class GridTouchListener2 extends GestureTouchListener {
    public final WeekRowView target;
    public final int width;
    public final int height;

    public GridTouchListener2(WeekRowView target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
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
                    // Three tap zones along the top half, plus the lower area inside the margins
                    if ((target.touchX > (width >> 1) - target.dotSize * 2 && target.touchX < (width >> 1) + target.dotSize * 2
                            && target.touchY > 0 && target.touchY < target.halfHeight)
                            || (target.touchX > (width >> 2) - target.dotSize * 2 && target.touchX < (width >> 2) + target.dotSize * 2
                            && target.touchY > 0 && target.touchY < target.halfHeight)
                            || (target.touchX > (width * 3 >> 2) - target.dotSize * 2 && target.touchX < (width * 3 >> 2) + target.dotSize * 2
                            && target.touchY > 0 && target.touchY < target.halfHeight)
                            || (target.touchX > target.dotSize * 3 && target.touchX < width - target.dotSize * 3
                            && target.touchY > target.halfHeight && target.touchY < height - target.dotSize)) {
                        // Example with width 400, height 200, dotSize 10 and halfHeight 100: the
                        // upper zones cover x 180 to 220, 80 to 120 and 280 to 320 for y 0 to 100,
                        // and the lower zone covers x 30 to 370 for y 100 to 190. All limits are
                        // strict, so y exactly 100 hits no zone. The shifts are integer halving
                        // and quartering, so an odd width rounds down.
                        LauncherUtils.openCalendar(target.ctxt, target.mActivity);
                    }
                }
                break;
        }
    }
}
