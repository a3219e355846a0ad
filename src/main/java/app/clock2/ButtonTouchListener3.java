/*
 * Turns touches on a GreetingClockView into launcher actions, with all gesture state (down point,
 * long-press and cancel flags) stored on that view. ACTION_DOWN records the point and clears the
 * flags, the two overrides set them, and ACTION_UP runs LauncherUtils.isTapGesture before choosing
 * an action by position.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener3 extends GestureTouchListener {

    /**
     * ctx goes to the superclass; context and activity are kept for opening apps.
     */
    public ButtonTouchListener3(GreetingClockView ref, Context ctx, float w, float h, Context context, Activity activity) {
        super(ctx);
        owner = ref;
        maxX = w;
        maxY = h;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.cancelled = true;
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
                owner.cancelled = false;
                break;

            case MotionEvent.ACTION_UP:
                float endX = e.getX();
                float endY = e.getY();
                // Zones use the down point and skip a bottom strip of height owner.unit. With maxX
                // 400 the left zone is x in (0, 100) and the right x in (320, 400), so a tap opens
                // at most one app.
                if (LauncherUtils.isTapGesture(owner.downX, endX, owner.downY, endY, owner.longPressed, owner.cancelled)) {
                    // Left quarter
                    if (owner.downX > 0 && owner.downX < maxX / 4 && owner.downY > 0 && owner.downY < maxY - owner.unit) {
                        LauncherUtils.openCalendar(context, activity);
                    }
                    // Right fifth
                    if (owner.downX > maxX - maxX / 5 && owner.downX < maxX && owner.downY > 0 && owner.downY < maxY - owner.unit) {
                        LauncherUtils.openAlarms(context);
                    }
                }
                break;
        }
    }

    public final GreetingClockView owner;
    public final float maxX;
    public final float maxY;
    public final Context context;
    public final Activity activity;
}
