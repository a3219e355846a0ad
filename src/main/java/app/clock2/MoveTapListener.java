/*
 * Turns touches on an AnalogClockView10 into a shortcut to the alarms, keeping its touch state on
 * the owner. A press records the down point and clears isAnimated and isInitialized. A long press
 * sets isAnimated and shows the launcher overlay, and refresh sets isInitialized. The tap test
 * here is written inline rather than delegated to LauncherUtils. A tap that began anywhere inside
 * the view opens the alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class MoveTapListener extends GestureTouchListener {

    @Override
    public final void onLongPressed() {
        this.owner.isAnimated = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isInitialized = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        // The action is read unmasked; 0 is ACTION_DOWN and 1 is ACTION_UP.
        int action = event.getAction();
        boolean isTap;
        float upX;
        switch(action) {
            case 0:
                this.owner.downX = event.getX();
                this.owner.downY = event.getY();
                this.owner.isAnimated = false;
                this.owner.isInitialized = false;
                return;
            case 1:
                upX = event.getX();
                float upY = event.getY();
                float downX = this.owner.downX;
                float downY = this.owner.downY;
                // A tap is a touch that was neither long-pressed nor moved more than 200px.
                if(!this.owner.isAnimated && !owner.isInitialized && Math.abs(downX - upX) <= 200.0F && Math.abs(downY - upY) <= 200.0F) {
                    // Worked example: a press at (100, 100) released at (250, 120) moves 150 and
                    // 20 px, both within 200, so it is a tap if neither flag was set. A release at
                    // (350, 100) moves 250 px and is not a tap.
                    isTap = true;
                } else {
                    isTap = false;
                }

                // The bounds are exclusive, so a press exactly on the left or top edge at 0 is not
                // accepted.
                if(isTap && this.owner.downX > 0.0F && this.owner.downX < (float)this.width && this.owner.downY > 0.0F && this.owner.downY < (float)this.height) {
                    LauncherUtils.openAlarms(this.owner.context);
                    return;
                }
            // Any other action, or a failed test, does nothing.
            default:
        }
    }

    public final AnalogClockView10 owner;
    public final int width;
    public final int height;

    public MoveTapListener(AnalogClockView10 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}
