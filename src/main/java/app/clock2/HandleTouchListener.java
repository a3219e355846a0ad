/*
 * Opens alarms when a tap lands inside a ClockView3, keeping the gesture state on that view:
 * ACTION_DOWN records the point and clears owner.longPressed and owner.moved, onLongPressed sets
 * the first and shows the overlay, refresh sets the second, and ACTION_UP passes them to
 * LauncherUtils.isTapGesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class HandleTouchListener extends GestureTouchListener {

    public HandleTouchListener(ClockView3 ref, Context ctx, float w, float h, Context context) {
        super(ctx);
        owner = ref;
        maxX = w;
        maxY = h;
        this.context = context;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    /**
     * downX and downY are checked against maxX and maxY.
     */
    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downX = e.getX();
                owner.downY = e.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float cx = e.getX();
                float cy = e.getY();
                if (LauncherUtils.isTapGesture(owner.downX, cx, owner.downY, cy, owner.longPressed, owner.moved)) {
                    // The zone is the open rectangle (0, maxX) by (0, maxY), tested with the down
                    // point; a tap starting exactly at x 0 or y 0 is ignored.
                    if (owner.downX > 0 && owner.downX < maxX && owner.downY > 0 && owner.downY < maxY) {
                        LauncherUtils.openAlarms(context);
                    }
                }
                break;
        }
    }

    public final ClockView3 owner;
    public final float maxX;
    public final float maxY;
    public final Context context;
}
