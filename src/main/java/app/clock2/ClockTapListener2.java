package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for HourMinuteView. A long press opens the overlay, and a tap in the left half
 * opens the alarms.
 */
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
        int action = event.getAction();
        float upX;
        float upY;
        switch(action) {
            case 0:
                // touchY holds the down X and touchX the down Y, matching the checks below.
                this.owner.touchY = event.getX();
                this.owner.touchX = event.getY();
                // Clearing both flags on each down lets a new tap count after an earlier long
                // press.
                this.owner.tapped = false;
                this.owner.moved = false;
                return;
            case 1:
                upX = event.getX();
                upY = event.getY();
                if(LauncherUtils.isTapGesture(this.owner.touchY, upX, this.owner.touchX, upY, this.owner.tapped, this.owner.moved)) {
                    // Only the left half of the view reacts to taps.
                    if(this.owner.touchY > 0.0F && this.owner.touchY < (float)this.width / 2.0F && this.owner.touchX > 0.0F && this.owner.touchX < (float)height) {
                        LauncherUtils.openAlarms(this.owner.context);
                        return;
                    }
                }
            default:
        }
    }

    public final HourMinuteView owner;
    public final int width;
    public final int height;

    public ClockTapListener2(HourMinuteView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
