package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for AnalogClock2. A long press opens the overlay, and a tap inside the view bounds
 * opens the alarms.
 */
public final class RegionTapListener extends GestureTouchListener {

    @Override
    public final void onLongPressed() {
        // showSeconds doubles as the long-press flag that makes isTapGesture reject the release.
        this.owner.showSeconds = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.showHourMarks = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch(action) {
            case 0:
                // pivotY stores the down X and pivotX the down Y; the bounds check below uses them
                // that way.
                this.owner.pivotY = event.getX();
                this.owner.pivotX = event.getY();
                this.owner.showSeconds = false;
                this.owner.showHourMarks = false;
                return;
            case 1:
                float upX = event.getX();
                float upY = event.getY();
                if(LauncherUtils.isTapGesture(this.owner.pivotY, upX, this.owner.pivotX, upY, this.owner.showSeconds, this.owner.showHourMarks)) {
                    // The down point must be strictly inside the view; 0, width and height
                    // themselves do not count.
                    if(this.owner.pivotY > 0.0F && this.owner.pivotY < (float)this.width && this.owner.pivotX > 0.0F && this.owner.pivotX < (float)height) {
                        LauncherUtils.openAlarms(this.owner.context);
                        return;
                    }
                }
            default:
        }
    }

    public final AnalogClock2 owner;
    public final int width;
    public final int height;

    public RegionTapListener(AnalogClock2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
