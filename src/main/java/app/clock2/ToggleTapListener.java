/*
 * Turns touches on a CurvedTextClock2 into a shortcut to the alarms. A press records the down
 * point on the owner and clears its longPressed and cancelled flags. A long press sets longPressed
 * and shows the launcher overlay, and refresh sets cancelled. On release,
 * LauncherUtils.isTapGesture judges the gesture, and a tap that began strictly inside the view
 * opens the alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ToggleTapListener extends GestureTouchListener {

    @Override
    public final void onLongPressed() {
        // longPressed makes the release count as no tap.
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // A set cancelled flag is passed to isTapGesture on release.
        owner.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // The action is read unmasked; 0 is ACTION_DOWN and 1 is ACTION_UP.
        int action = event.getAction();
        float upX;
        float upY;
        switch(action) {
            case 0:
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                // Both flags are reset per press so an earlier gesture cannot block this one.
                this.owner.longPressed = false;
                this.owner.cancelled = false;
                return;
            case 1:
                upX = event.getX();
                upY = event.getY();
                if(LauncherUtils.isTapGesture(this.owner.downX, upX, this.owner.downY, upY, this.owner.longPressed, this.owner.cancelled)) {
                    // The down point is checked against exclusive bounds; with height 200, a downY
                    // of 0 or 200 is rejected.
                    if(this.owner.downX > 0.0F && this.owner.downX < (float)width && this.owner.downY > 0.0F && this.owner.downY < (float)height) {
                        LauncherUtils.openAlarms(this.owner.context);
                        return;
                    }
                }
            // Other actions, and releases that fail, end here without effect.
            default:
        }
    }

    public final CurvedTextClock2 owner;
    public final int width;
    public final int height;

    public ToggleTapListener(CurvedTextClock2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
