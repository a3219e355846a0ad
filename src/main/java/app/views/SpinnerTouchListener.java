/*
 * Turns touches on a SpinnerView into launcher actions, keeping gesture state in the target's
 * public fields. ACTION_DOWN records the start point and clears launched and cancelled. A long
 * press sets launched and shows the launcher overlay, and refresh sets cancelled. On ACTION_UP,
 * LauncherUtils.isTapGesture judges the start and end points with both flags.
 */
package app.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SpinnerTouchListener extends GestureTouchListener {
    public final SpinnerView target;

    public final int viewWidth;
    public final int viewHeight;

    public SpinnerTouchListener(SpinnerView spinner, Context context, int viewWidth, int viewHeight) {
        super(context);

        this.target = spinner;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public void onLongPressed() {

        //indicates the current gesture is a long tap
        this.target.launched = true;

        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        target.cancelled = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {

        int action = e.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                target.touchX = e.getX();
                target.touchY = e.getY();
                target.launched = false;
                target.cancelled = false;
                break;

            case MotionEvent.ACTION_UP:
                float x = e.getX();
                float y = e.getY();

                // Settings open only when isTapGesture agrees and the press began more than two
                // units inside every edge. For example, unit 10 and viewWidth 300 need touchX
                // strictly between 20 and 280.
                if (LauncherUtils.isTapGesture(target.touchX, x, target.touchY, y, target.launched, target.cancelled)
                    && target.touchX > target.unit * 2 && target.touchX < (viewWidth - target.unit * 2)
                    && target.touchY > target.unit * 2 && target.touchY < (viewHeight - target.unit * 2)) {

                    LauncherUtils.showSettings(target.context);
                }

                break;
        }
    }
}
