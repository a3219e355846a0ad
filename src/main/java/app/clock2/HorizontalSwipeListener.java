/*
 * Handles touches on a ClockFaceView. A long press marks the owner pressed and shows the launcher
 * overlay, and on release a gesture that LauncherUtils.isTapGesture accepts opens alarms. The down
 * point and both flags are stored on the owner; each ACTION_DOWN resets them and ACTION_UP reads
 * them.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class HorizontalSwipeListener extends GestureTouchListener {

    public final int height;

    public final int width;

    public final ClockFaceView owner;

    public HorizontalSwipeListener(ClockFaceView owner, Context ctx, int w, int h) {
        super(ctx);
        this.owner = owner;
        width = w;
        height = h;
    }

    @Override
    public void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.tapped = true;
    }

    /**
     * Events other than down and up, such as moves, change nothing here.
     */
    @Override
    public void onPreTouch(View v, MotionEvent e) {
        int action = e.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float endX = e.getX();
                float endY = e.getY();
                if (LauncherUtils.isTapGesture(owner.downX, endX,
                        owner.downY, endY, owner.pressed, owner.tapped)) {
                    // The tap counts only when its down point lies strictly inside the view's
                    // bounds, so a touch starting exactly at x 0 or y 0 is ignored.
                    if (owner.downX > 0
                            && owner.downX < width
                            && owner.downY > 0
                            && owner.downY < height) {
                        LauncherUtils.openAlarms(owner.context);
                    }
                }
            }
            return;
        }

        owner.downX = e.getX();
        owner.downY = e.getY();
        owner.pressed = false;
        owner.tapped = false;
    }
}
