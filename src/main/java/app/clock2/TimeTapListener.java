/*
 * Handles touches on a DigitalClockView2. ACTION_DOWN saves the down point and clears the owner's
 * tapped and moved flags. A long press sets tapped and shows the launcher overlay, and refresh
 * sets moved. On ACTION_UP the down and up points and both flags go to LauncherUtils.isTapGesture.
 * An accepted tap whose down point lay strictly inside the view opens the alarms through the
 * owner's context.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for the digital clock view: a tap inside the view bounds
 * opens the alarms.
 */
public final class TimeTapListener extends GestureTouchListener {

    private final DigitalClockView2 owner;
    private final int width;
    private final int height;

    public TimeTapListener(DigitalClockView2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Set so the ACTION_UP ending this press reaches isTapGesture with tapped true.
        owner.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                owner.downX = event.getX();
                owner.downY = event.getY();
                owner.tapped = false;
                // Cleared at each press so flags from an earlier gesture do not carry into this
                // one.
                owner.moved = false;
            }
            case MotionEvent.ACTION_UP -> {
                float endX = event.getX(), endY = event.getY();
                if (LauncherUtils.isTapGesture(owner.downX, endX, owner.downY, endY, owner.tapped, owner.moved)) {
                    // Only the down point is tested: a press at x 0, or exactly at width, counts
                    // as outside.
                    if (owner.downX > 0F && owner.downX < width
                            && owner.downY > 0F && owner.downY < height) {
                        LauncherUtils.openAlarms(owner.context);
                    }
                }
            }
            // Move, cancel and other actions change nothing here.
            default -> { /* no action for other events */ }
        }
    }
}
