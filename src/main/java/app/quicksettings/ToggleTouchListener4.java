/*
 * Turns touches on a LogoView into four tap regions, each opening a system settings screen, and
 * keeps the gesture state in the owner's touchX, touchY, longPressed and moved fields. ACTION_DOWN
 * records the start and clears the flags. ACTION_UP asks LauncherUtils.isTapGesture whether the
 * gesture was a tap and then picks a region from the down position.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ToggleTouchListener4 extends GestureTouchListener {

    public final LogoView owner;
    public final Context context;
    public final float halfWidth;
    public final float iconSize;

    /**
     * The first context goes to GestureTouchListener, and context2 is used to open settings;
     * halfWidth and iconSize are this listener's right and bottom limits, separate from the
     * owner's split lines.
     */
    public ToggleTouchListener4(LogoView owner, Context context, float iconSize, Context context2, float halfWidth) {
        super(context);
        this.owner = owner;
        this.iconSize = iconSize;
        this.context = context2;
        this.halfWidth = halfWidth;
    }

    @Override
    public final void onLongPressed() {
        // The flag is checked by isTapGesture on the next ACTION_UP and reset on ACTION_DOWN.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // owner.moved is the cancel flag passed to isTapGesture.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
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
                    // the view is split into four quadrants at the owner's split lines
                    if (owner.touchX > 0 && owner.touchX < owner.halfWidth && owner.touchY > 0 && owner.touchY < owner.halfHeight) {
                        LauncherUtils.openWifiSettings(context);
                    }
                    // Bounds are strict, so a down exactly on a line matches nothing. With owner
                    // halves 100, own halfWidth 200 and iconSize 200, (150, 50) opens data and
                    // (150, 150) airplane.
                    if (owner.touchX > owner.halfWidth && owner.touchX < halfWidth && owner.touchY > 0 && owner.touchY < owner.halfHeight) {
                        LauncherUtils.openMobileDataSettings(context);
                    }
                    if (owner.touchX > owner.halfWidth && owner.touchX < halfWidth && owner.touchY > owner.halfHeight && owner.touchY < iconSize) {
                        LauncherUtils.openAirplaneSettings(context);
                    }
                    if (owner.touchX > 0 && owner.touchX < owner.halfWidth && owner.touchY > owner.halfHeight && owner.touchY < iconSize) {
                        LauncherUtils.openBluetoothSettings(context);
                    }
                }
                break;
        }
    }
}
