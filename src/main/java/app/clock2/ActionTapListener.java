/*
 * Turns touches on a PathClockView into a shortcut to the alarms. A press records the down point
 * on the owner and clears the owner's isPressed and isLocked flags. A long press sets isPressed
 * and shows the launcher overlay, and refresh sets isLocked. On release,
 * LauncherUtils.isTapGesture judges the gesture from both points and both flags, and a tap that
 * began in the central box opens the alarms. All touch state lives on the owner view, not on the
 * listener.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ActionTapListener extends GestureTouchListener {

    @Override
    public final void onLongPressed() {
        owner.isPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isLocked = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // The action is read without masking, so 0 and 1 are MotionEvent's ACTION_DOWN and
        // ACTION_UP; any other value does nothing.
        int action = event.getAction();
        float upX;
        float upY;
        switch(action) {
            // Resetting both flags on every press keeps a long press or refresh from an earlier
            // gesture from blocking this one.
            case 0:
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                this.owner.isPressed = false;
                this.owner.isLocked = false;
                return;
            case 1:
                upX = event.getX();
                upY = event.getY();
                // The region test below checks the down point, not the release point. With width
                // 400 and height 500, a tap counts when downX is between 100 and 300 and downY is
                // between 100 and 375, with all bounds exclusive.
                if(LauncherUtils.isTapGesture(this.owner.downX, upX, this.owner.downY, upY, this.owner.isPressed, this.owner.isLocked)) {
                    // Only taps in the central region of the view open the alarms.
                    if(this.owner.downX > (float)(this.width >> 2) && this.owner.downX < (float)(this.width * 3 >> 2) && this.owner.downY > (float)this.height / 5.0F && this.owner.downY < (float)(this.height * 3) / 4.0F) {
                        LauncherUtils.openAlarms(this.owner.context);
                        return;
                    }
                }
            // A release that fails either test falls through to here and does nothing.
            default:
        }
    }

    /**
     * Shared state holder: the down point and the isPressed and isLocked flags are read and
     * written on this view.
     */
    public final PathClockView owner;
    public final int width;
    public final int height;

    /**
     * The width and height are fixed here, so the tap region does not follow later size changes of
     * the view.
     */
    public ActionTapListener(PathClockView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
