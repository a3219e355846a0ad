/*
 * Routes touches on a LiquidBatteryView. A long press sets the owner's flag and shows the launcher
 * overlay, and movement marks the gesture as moved. On ACTION_UP, a tap that isTapGesture accepts
 * and that started inside the view opens the power usage screen through launchContext.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Tap handler for LiquidBatteryView; gesture state is kept in the owner's fields.
 */
public final class BatteryTouchListener extends GestureTouchListener {

    public final LiquidBatteryView owner;

    public final float width;

    public final float height;

    /**
     * Context used to launch the power usage screen, kept apart from the one given to the
     * superclass.
     */
    public final Context launchContext;

    public BatteryTouchListener(LiquidBatteryView owner, Context context, float width, float height, Context launchContext) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.launchContext = launchContext;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // A new press clears both flags, so each gesture is judged on its own.
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.longPressed, owner.moved)) {
                    // The bounds test uses the down point with strict comparisons, so a press that
                    // starts exactly at x 0 or x equal to width does not open the screen.
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openPowerUsage(launchContext);
                    }
                }
                break;
        }
    }
}
