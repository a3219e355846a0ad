/*
 * Turns touches on a view into two outcomes: a long press marks the owner as selected and shows
 * the launcher overlay, and a short tap opens the launcher settings. State is kept on the owner:
 * ACTION_DOWN stores the start point in owner.ratio and owner.progress and clears both flags, long
 * press and refresh set the flags, and ACTION_UP passes all of them to LauncherUtils.isTapGesture.
 * Because ACTION_DOWN resets the flags, each gesture is judged on its own.
 */
package app.view2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ZigzagTapListener extends GestureTouchListener {

    public final DialGauge owner;
    /**
     * The width and height used by the hit test on ACTION_UP.
     */
    public final int maxX;
    public final int maxY;

    public ZigzagTapListener(DialGauge owner, Context context, int maxX, int maxY) {
        super(context);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final void onLongPressed() {
        // Setting selected here lets the ACTION_UP that follows pass a long-press flag to
        // isTapGesture.
        owner.selected = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the owner's other gesture flag, which the tap check also receives.
        owner.highlighted = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down position goes into owner.ratio and owner.progress, which serve as the
                // gesture's start point.
                owner.ratio = event.getX();
                owner.progress = event.getY();
                owner.selected = false;
                owner.highlighted = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                if (LauncherUtils.isTapGesture(owner.ratio, x, owner.progress, y, owner.selected, owner.highlighted)) {
                    // The start point must lie more than two strokeUnits inside every edge; with
                    // maxX 300 and strokeUnit 5 only an x strictly between 10 and 290 is accepted.
                    if ((owner.ratio > owner.strokeUnit * 2 && owner.ratio < maxX - owner.strokeUnit * 2) && (owner.progress > owner.strokeUnit * 2 && owner.progress < maxY - owner.strokeUnit * 2)) {
                        LauncherUtils.showSettings(owner.context);
                    }
                }
                break;
        }
    }
}
