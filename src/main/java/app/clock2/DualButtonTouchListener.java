/*
 * Handles taps on a DateTimeView2 split at half its height. A tap that started in the upper half
 * over the centred time text opens the alarms, one in the lower half over the centred date text
 * opens the calendar, and a long press shows the launcher overlay. Gesture flags and the down
 * point are stored on the owner.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DualButtonTouchListener extends GestureTouchListener {
    public final Activity context;
    public final Context context2;
    /**
     * width and height are floats, so the half-width and half-height bounds are computed without
     * integer truncation.
     */
    public final float height;
    public final DateTimeView2 owner;
    public final float width;

    public DualButtonTouchListener(DateTimeView2 owner, Context context, float width, float height, Context targetContext, Activity activity) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context2 = targetContext;
        this.context = activity;
    }

    @Override
    public final void onLongPressed() {
        // Both owner flags set by these callbacks go to isTapGesture on release.
        this.owner.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.active = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // Both zones are tested against the down point, not the up point.
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                this.owner.visible = false;
                this.owner.active = false;
                return;
            case 1:
                float x = event.getX();
                float y = event.getY();
                if (!LauncherUtils.isTapGesture(this.owner.downX, x, this.owner.downY, y, this.owner.visible, this.owner.active)) {
                    return;
                }

                // upper half: time text opens the alarms
                if (this.owner.downX > this.width / 2.0F - this.owner.timeWidth / 2.0F
                        && this.owner.downX < this.owner.timeWidth / 2.0F + this.width / 2.0F) {
                    if (this.owner.downY > 0.0F && this.owner.downY < this.height / 2.0F) {
                        // Alarms use context2; the calendar also needs the Activity.
                        LauncherUtils.openAlarms(this.context2);
                    }
                }

                // lower half: date text opens the calendar
                if (this.owner.downX > this.width / 2.0F - this.owner.dateWidth / 2.0F
                        && this.owner.downX < this.owner.dateWidth / 2.0F + this.width / 2.0F) {
                    if (this.owner.downY > this.height / 2.0F && this.owner.downY < this.height) {
                        LauncherUtils.openCalendar(this.context2, this.context);
                    }
                }
            default:
        }
    }
}
