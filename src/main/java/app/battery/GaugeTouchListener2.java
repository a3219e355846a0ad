/*
 * Tap handler for a BatteryIconView that keeps gesture state in the owner. onLongPressed sets
 * owner.touchDown and shows the overlay, and refresh sets owner.moved. On ACTION_UP, a tap that
 * isTapGesture accepts and that started strictly inside width by height opens the power usage
 * screen with the owner's context.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class GaugeTouchListener2 extends GestureTouchListener {

    public final BatteryIconView owner;

    public final int width, height;

    public GaugeTouchListener2(BatteryIconView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    public void onLongPressed() {
        // touchDown is the flag that later goes to isTapGesture in the long-press position.
        owner.touchDown = true;
        Launcher.showOverlay();
    }

    public void refresh() {
        owner.moved = true;
    }

    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Cleared on each press, so an earlier long press cannot suppress this tap.
                owner.touchDown = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.touchDown, owner.moved)) {
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openPowerUsage(owner.context);
                    }
                }
                break;
        }
    }
}
