/*
 * Opens the alarms when a ClockView4 is tapped. ACTION_DOWN saves the down point and clears the
 * owner's visible and running flags. A long press sets visible and shows the launcher overlay, and
 * refresh sets running. On ACTION_UP the down and up points and both flags go to
 * LauncherUtils.isTapGesture. An accepted tap whose down point lay inside the whole view opens the
 * alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for the clock view: a tap inside the view bounds opens the
 * alarms.
 */
public final class DateTapListener extends GestureTouchListener {

    private final ClockView4 owner;
    private final Context context;
    private final int width;
    private final int height;

    /**
     * The first context goes only to the base class; the last one is kept and used to open the
     * alarms.
     */
    public DateTapListener(ClockView4 owner, Context context, int width, int height, Context ctx) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = ctx;
    }

    @Override
    public void onLongPressed() {
        // Set so the ACTION_UP ending this press reaches isTapGesture with visible true.
        owner.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.running = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downX = event.getX();
                owner.downY = event.getY();
                // Both flags are cleared at each press so a long press or refresh from an earlier
                // gesture does not carry into this one.
                owner.visible = false;
                owner.running = false;
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX(), endY = event.getY();
                if (LauncherUtils.isTapGesture(owner.downX, endX, owner.downY, endY, owner.visible, owner.running)) {
                    // Strict bounds on the down point: with width 300 and height 200, a press at x
                    // 0 or y 200 counts as outside.
                    if (owner.downX > 0F && owner.downX < width
                            && owner.downY > 0F && owner.downY < height) {
                        LauncherUtils.openAlarms(context);
                    }
                }
                break;
        }
    }
}
