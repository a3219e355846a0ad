/*
 * Turns touches on a GreetingView2 into actions. ACTION_DOWN stores the down point on the owner
 * and clears its longPressed and cancelled flags. A long press sets longPressed and shows the
 * launcher overlay, and refresh sets cancelled. On ACTION_UP, LauncherUtils.isTapGesture judges
 * both points together with both flags. An accepted tap opens the alarms only when the down point
 * lay in the top half of the view.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for the greeting view: a tap in the top half of the view
 * opens the alarms.
 */
public final class ClockTapListener extends GestureTouchListener {

    private final GreetingView2 owner;
    private final int width;
    private final int height;

    public ClockTapListener(GreetingView2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Recorded so the ACTION_UP that ends this press reaches isTapGesture with the flag set.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.cancelled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Both flags are cleared at each press so state from an earlier gesture does not carry
            // into this one.
            case MotionEvent.ACTION_DOWN:
                owner.downX = event.getX();
                owner.downY = event.getY();
                owner.longPressed = false;
                owner.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX(), endY = event.getY();
                if (LauncherUtils.isTapGesture(owner.downX, endX, owner.downY, endY, owner.longPressed, owner.cancelled)) {
                    // The area test uses the down point, not the release point, with strict
                    // bounds: for height 400, downY must lie strictly between 0 and 200.
                    if (owner.downX > 0F && owner.downX < width
                            && owner.downY > 0F && owner.downY < height / 2F) {
                        LauncherUtils.openAlarms(owner.context);
                    }
                }
                break;
        }
    }
}
