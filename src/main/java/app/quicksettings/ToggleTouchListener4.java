package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler that splits the owner view into four regions and opens the matching system settings.
 */
public final class ToggleTouchListener4 extends GestureTouchListener {

    public final LogoView owner;
    public final Context context;
    public final float halfWidth;
    public final float iconSize;

    /**
     * The first context is passed to the base listener. Settings screens are opened with context2.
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
        owner.wifiPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // owner.dataPressed serves as the cancel flag passed to isTapGesture.
        owner.dataPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // owner.touchY stores the down X and owner.touchX the down Y. The tests below read
                // them in that order, so swapping these would break every hit test.
                owner.touchY = event.getX();
                owner.touchX = event.getY();
                owner.wifiPressed = false;
                owner.dataPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchY, currentX, owner.touchX, currentY, owner.wifiPressed, owner.dataPressed)) {
                    // the view is split into four quadrants at the owner's split lines
                    if (owner.touchY > 0 && owner.touchY < owner.halfWidth && owner.touchX > 0 && owner.touchX < owner.halfHeight) {
                        LauncherUtils.openWifiSettings(context);
                    }
                    if (owner.touchY > owner.halfWidth && owner.touchY < halfWidth && owner.touchX > 0 && owner.touchX < owner.halfHeight) {
                        LauncherUtils.openOperatorSettings(context);
                    }
                    if (owner.touchY > owner.halfWidth && owner.touchY < halfWidth && owner.touchX > owner.halfHeight && owner.touchX < iconSize) {
                        LauncherUtils.openAirplaneSettings(context);
                    }
                    if (owner.touchY > 0 && owner.touchY < owner.halfWidth && owner.touchX > owner.halfHeight && owner.touchX < iconSize) {
                        LauncherUtils.openBluetoothSettings(context);
                    }
                }
                break;
        }
    }
}
