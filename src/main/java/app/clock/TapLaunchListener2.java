/*
 * Turns touches on a DateDayView into calendar launches using its own tap test. The down event
 * stores the point on the owner and clears touchEnabled and animating; onLongPressed sets
 * touchEnabled and shows the launcher overlay, and refresh sets animating. On the up event the
 * calendar opens with the listener's stored appContext and activity only when neither flag is set,
 * the finger moved at most 80 px on each axis, and the down point lay inside the view.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Forwards touches on a DateDayView, and opens the calendar when a short tap lands
 * inside the view.
 */
public final class TapLaunchListener2 extends GestureTouchListener {
    public final DateDayView owner;
    public final int width;
    public final int height;
    public final Context appContext;
    public final Activity activity;

    public TapLaunchListener2(DateDayView owner, Context context, int width, int height, Context appContext, Activity activity) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.appContext = appContext;
        this.activity = activity;
    }

    @Override
    public final void onLongPressed() {
        owner.touchEnabled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.animating = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.owner.touchX = event.getX();
                this.owner.touchY = event.getY();
                this.owner.touchEnabled = false;
                this.owner.animating = false;
                return;
            case 1:
                float curX = event.getX();
                float curY = event.getY();
                // Movement is measured per axis: down (50,50) and up (120,60) differ by 70 and 10,
                // which counts as a tap; up (140,60) differs by 90 in x and is rejected.
                boolean is_action_event = (this.owner.touchEnabled || this.owner.animating || Math.abs(this.owner.touchX - curX) > 80.0f || Math.abs(this.owner.touchY - curY) > 80.0f) ? false : true;
                if (is_action_event && this.owner.touchX > 0.0f && this.owner.touchX < width && this.owner.touchY > 0.0f && this.owner.touchY < height) {
                    LauncherUtils.openCalendar(appContext, activity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
