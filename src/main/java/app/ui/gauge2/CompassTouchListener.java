/*
 * Turns touches on a CompassView into two actions: a tap opens the settings screen and a long
 * press shows the launcher overlay. The down position and the held and cancelled flags live on the
 * owning view, so onPreTouch, onLongPressed and refresh share state through it, and each
 * ACTION_DOWN resets that state.
 */
package app.ui.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class CompassTouchListener extends GestureTouchListener {

    public final CompassView owner;
    public final int width;
    public final int height;

    public CompassTouchListener(CompassView owner, Context ctx, int width, int height) {
        super(ctx);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.held = false;
                owner.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                // On release the down and up points and both flags go to isTapGesture, but the
                // edge test below checks only the down point. With a 300 by 300 canvas the unit is
                // 10, so a tap counts only if it started between 20 and 280 on both axes.
                if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.held, owner.cancelled)) {
                    // Only taps away from the view's edges count
                    if (owner.touchX > owner.unit * 2 && owner.touchX < width - owner.unit * 2 && owner.touchY > owner.unit * 2 && owner.touchY < height - owner.unit * 2) {
                        LauncherUtils.showSettings(owner.context);
                    }
                }
                break;
        }
    }

    @Override
    public void onLongPressed() {
        owner.held = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.cancelled = true;
    }
}
