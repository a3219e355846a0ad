/*
 * Turns touches on a PercentIconView into taps that open the power-usage screen, or into long
 * presses that show the launcher overlay. ACTION_DOWN stores the start point and clears the flags
 * on the owner, and ACTION_UP passes the start point, end point and flags to isTapGesture.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatteryTouchListener3 extends GestureTouchListener {
    /**
     * The owner's fields hold this gesture's state: touchX and touchY store the down point,
     * longPressed flags a long press and moved flags movement.
     */
    public final PercentIconView owner;
    /**
     * These are exclusive upper bounds for the down point, with 0 as the exclusive lower bound.
     */
    public final int maxWidth;
    public final int maxHeight;

    public BatteryTouchListener3(PercentIconView owner, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onLongPressed() {
        PercentIconView target = owner;
        target.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // This movement callback only sets moved, which makes the ACTION_UP check see a drag.
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        float touchX;
        float touchY;
        PercentIconView target = this.owner;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.touchX = event.getX();
                target.touchY = event.getY();
                target.longPressed = false;
                target.moved = false;
                return;
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();
                break;
            // Other actions return without any tap check.
            default:
                return;
        }
        PercentIconView target2 = owner;
        // The down point, not the release point, must lie strictly inside the bounds.
        if (LauncherUtils.isTapGesture(target2.touchX, touchX, target2.touchY, touchY, 
            target2.longPressed, target2.moved)
                && owner.touchX > 0f && owner.touchX < maxWidth && owner.touchY > 0f
                && owner.touchY < maxHeight) {
            LauncherUtils.openPowerUsage(owner.context);
        }
    }
}
