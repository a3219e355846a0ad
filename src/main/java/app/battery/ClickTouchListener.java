/*
 * Tap handler for a BatteryPercentView that keeps its gesture state in the owner's touchX, touchY,
 * pressed and dragging fields. A down event resets both flags, and a long press or the refresh
 * callback sets one of them. On the up event, LauncherUtils.isTapGesture decides whether power
 * usage opens.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Opens power usage when a tap lands on a BatteryPercentView. The owner's touchX and touchY
 * hold the down x and y.
 */
public final class ClickTouchListener extends GestureTouchListener {
    public final BatteryPercentView owner;
    public final int maxHeight;
    public final int maxWidth;
    public final Context context;

    /**
     * The first context goes to the base listener; the second is kept and used to open power
     * usage.
     */
    public ClickTouchListener(BatteryPercentView owner, Context context, int maxHeight, int maxWidth, Context context2) {
        super(context);
        this.owner = owner;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
        this.context = context2;
    }

    @Override
    public final void refresh() {
        // Sets dragging so that the pending up event is not treated as a tap.
        this.owner.dragging = true;
    }

    @Override
    public final void onLongPressed() {
        // Sets pressed so that this gesture's up event fails the tap test, then shows the launcher
        // overlay.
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
            float x = event.getX();
            float y = event.getY();
            if (LauncherUtils.isTapGesture(this.owner.touchX, x, this.owner.touchY, y, this.owner.pressed, this.owner.dragging)) {
                // The down point must lie strictly inside 0 < x < maxHeight and 0 < y < maxWidth;
                // with 300 and 120, a down at (150, 60) opens power usage and a down at (0, 60)
                // does not.
                if (this.owner.touchX > 0.0f && this.owner.touchX < ((float) this.maxHeight) && this.owner.touchY > 0.0f && this.owner.touchY < ((float) this.maxWidth)) {
                    LauncherUtils.openPowerUsage(this.context);
                }
            }
        }
    }

}
