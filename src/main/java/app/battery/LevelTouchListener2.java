/*
 * Records each press on a BatteryArcView and lets a long press show the overlay. On release it
 * opens power usage through the owner's context if isTapGesture accepts the gesture and the press
 * lay strictly inside maxWidth by maxHeight.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class LevelTouchListener2 extends GestureTouchListener {

    public final BatteryArcView owner;
    public final int maxWidth;
    public final int maxHeight;

    public LevelTouchListener2(BatteryArcView owner, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Resetting both flags on every press keeps a long press or move from the previous
                // gesture out of the next tap check.
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // The int limits are exclusive. With maxWidth 300, a press at x = 0 or x = 300
                // opens nothing.
                if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.moved) && owner.touchX > 0 && owner.touchX < maxWidth && owner.touchY > 0 && owner.touchY < maxHeight) {
                    LauncherUtils.openPowerUsage(owner.context);
                }
                break;
            default:
                break;
        }
    }

}
