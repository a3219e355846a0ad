/*
 * Turns touches on a GreetingClock into actions: a long press sets the owner's pressed flag and
 * shows the launcher overlay, and a release that LauncherUtils.isTapGesture accepts can open the
 * alarms screen. The down point and the pressed and tapped flags are kept on the owner, reset on
 * each ACTION_DOWN and read on ACTION_UP.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class CenteredSwipeListener extends GestureTouchListener {

    public final int width;

    public final int height;

    public final GreetingClock owner;

    public CenteredSwipeListener(GreetingClock owner, Context ctx, int w, int h) {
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

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        int action = e.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float endX = e.getX();
                float endY = e.getY();
                if (LauncherUtils.isTapGesture(owner.downX, endX,
                        owner.downY, endY, owner.pressed, owner.tapped)) {
                    // Only taps that start in the middle band count. With width 700, downX must
                    // lie strictly between 100 and 600, while any y inside the height is accepted.
                    if (owner.downX > width / 7f
                            && owner.downX < width - width / 7f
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
