/*
 * Turns touches on an HourMinuteView into a shortcut to the alarms. A press stores the down point
 * on the owner and clears its tapped and moved flags. A long press sets tapped and shows the
 * launcher overlay, and refresh sets moved. On release, LauncherUtils.isTapGesture judges the
 * gesture, and only a tap that began in the left half of the view opens the alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ClockTapListener2 extends GestureTouchListener {

    @Override
    public final void onLongPressed() {
        this.owner.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // The action is read without masking, so 0 and 1 are ACTION_DOWN and ACTION_UP; any other
        // value does nothing.
        int action = event.getAction();
        float upX;
        float upY;
        switch(action) {
            case 0:
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                // Clearing the flags on each press keeps an earlier long press or refresh from
                // blocking this gesture.
                this.owner.tapped = false;
                this.owner.moved = false;
                return;
            case 1:
                upX = event.getX();
                upY = event.getY();
                // The region check uses the down point. With width 600 and height 200, a tap
                // counts when downX is between 0 and 300 and downY is between 0 and 200, with all
                // bounds exclusive.
                if(LauncherUtils.isTapGesture(this.owner.downX, upX, this.owner.downY, upY, this.owner.tapped, this.owner.moved)) {
                    // Only the left half of the view reacts to taps.
                    if(this.owner.downX > 0.0F && this.owner.downX < (float)this.width / 2.0F && this.owner.downY > 0.0F && this.owner.downY < (float)height) {
                        LauncherUtils.openAlarms(this.owner.context);
                        return;
                    }
                }
            // A release that fails either test ends here without effect.
            default:
        }
    }

    public final HourMinuteView owner;
    public final int width;
    public final int height;

    /**
     * The width and height are fixed at construction, so the left-half boundary does not follow
     * later resizes.
     */
    public ClockTapListener2(HourMinuteView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
