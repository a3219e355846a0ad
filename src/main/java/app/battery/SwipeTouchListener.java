/*
 * Tap handler for a BatteryDotsView with the same gesture flow. A down event resets pressed and
 * dragging, a long press sets pressed and shows the overlay, and refresh sets dragging. An up
 * event that passes LauncherUtils.isTapGesture opens power usage, using the owner's context rather
 * than a stored one.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Opens power usage when a tap lands on a BatteryDotsView. The owner's touchX and touchY hold the
 * down x and y.
 */
public final class SwipeTouchListener extends GestureTouchListener {
    public final BatteryDotsView owner;
    public final int maxHeight;
    public final int maxWidth;

    public SwipeTouchListener(BatteryDotsView owner, Context context, int maxHeight, int maxWidth) {
        super(context);
        this.owner = owner;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final void refresh() {
        // Sets dragging so that the pending up event fails the tap test.
        this.owner.dragging = true;
    }

    @Override
    public final void onLongPressed() {
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.owner.touchX = event.getX();
            this.owner.touchY = event.getY();
            this.owner.pressed = false;
            this.owner.dragging = false;
        } else if (action == MotionEvent.ACTION_UP) {
            // Only the down point is range-checked; the up point feeds the tap test alone.
            float downX = this.owner.touchX;
            float y = event.getY();
            if (LauncherUtils.isTapGesture(downX, event.getX(), this.owner.touchY, y, this.owner.pressed, this.owner.dragging)) {
                // The bounds are strict: the constructor's maxHeight limits x and maxWidth limits
                // y, so a down on an edge such as x = 0 is ignored.
                if (this.owner.touchX > 0.0f && this.owner.touchX < ((float) this.maxHeight) && this.owner.touchY > 0.0f && this.owner.touchY < ((float) this.maxWidth)) {
                    LauncherUtils.openPowerUsage(this.owner.context);
                }
            }
        }
    }

}
