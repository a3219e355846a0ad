/*
 * Tap handler for a BatteryLevelView that opens power usage when a gesture passes
 * LauncherUtils.isTapGesture and started inside the owner's tappable band. A down event resets
 * longPressed and moved. The long-press and refresh callbacks set them, so that gesture's up event
 * is not taken as a tap.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Opens power usage when a tap lands on a BatteryLevelView. Uses the owner's fields offset, ratio,
 * longPressed and moved as gesture state.
 */
public final class TapTouchListener extends GestureTouchListener {
    public final BatteryLevelView owner;

    public TapTouchListener(BatteryLevelView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void refresh() {
        // Sets moved so that the pending up event fails the tap test.
        this.owner.moved = true;
    }

    @Override
    public final void onLongPressed() {
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // In this handler, offset and ratio hold the down x and y.
            this.owner.offset = event.getX();
            this.owner.ratio = event.getY();
            this.owner.longPressed = false;
            this.owner.moved = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (LauncherUtils.isTapGesture(this.owner.offset, x, this.owner.ratio, y, this.owner.longPressed, this.owner.moved)) {
                // The band is width/4 < x < 95% of the width and 0 < y < height; a width of 400
                // accepts 100 < x < 380.
                if (this.owner.offset > ((float) this.owner.width) / 4.0f && this.owner.offset < ((float) (this.owner.width * 95)) / 100.0f && this.owner.ratio > 0.0f && this.owner.ratio < ((float) this.owner.height)) {
                    LauncherUtils.openPowerUsage(this.owner.context);
                }
            }
        }
    }

}
