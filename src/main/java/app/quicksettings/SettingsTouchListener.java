/*
 * Opens the Wi-Fi, Bluetooth, airplane or mobile-data settings screen when a tap lands on one of
 * the four icons. ACTION_DOWN records the point and clears the flags, and onLongPressed and
 * refresh set those flags during the gesture. ACTION_UP hit-tests the recorded down point once
 * isTapGesture accepts the gesture.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for the 2x2 grid of ToggleIconView. The gesture state lives on the view: touchX
 * and touchY hold the down X and Y, longPressed marks a long press and swiped marks
 * movement.
 */
public final class SettingsTouchListener extends GestureTouchListener {
    public final ToggleIconView state;

    public SettingsTouchListener(ToggleIconView toggleIconView_, Context context) {
        super(context);
        state = toggleIconView_;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        // A long press also raises the launcher overlay. The flag it sets keeps the following
        // release from counting as a tap.
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.swiped = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Only the down point is hit-tested. The release point just feeds isTapGesture
                // along with the flags.
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed, state.swiped)) {
                    // 2x2 grid: top-left, top-right, bottom-left, bottom-right
                    if (state.touchX > state.leftColumnX - state.iconSize && state.touchX < state.leftColumnX + state.iconSize
                            && state.touchY > state.topRowY - state.iconSize && state.touchY < state.topRowY + state.iconSize) {
                        LauncherUtils.openWifiSettings(state.context);
                    }
                    // The four checks are not joined by else or return, so every box that contains
                    // the down point opens its screen. Boxes are squares of half-side iconSize;
                    // with leftColumnX 100 and iconSize 40, x must lie strictly between 60 and
                    // 140.
                    if (state.touchX > state.rightColumnX - state.iconSize && state.touchX < state.rightColumnX + state.iconSize
                            && state.touchY > state.topRowY - state.iconSize && state.touchY < state.topRowY + state.iconSize) {
                        LauncherUtils.openBluetoothSettings(state.context);
                    }
                    if (state.touchX > state.leftColumnX - state.iconSize && state.touchX < state.leftColumnX + state.iconSize
                            && state.touchY > state.bottomRowY - state.iconSize && state.touchY < state.bottomRowY + state.iconSize) {
                        LauncherUtils.openAirplaneSettings(state.context);
                    }
                    if (state.touchX > state.rightColumnX - state.iconSize && state.touchX < state.rightColumnX + state.iconSize
                            && state.touchY > state.bottomRowY - state.iconSize && state.touchY < state.bottomRowY + state.iconSize) {
                        LauncherUtils.openMobileDataSettings(state.context);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                // Clearing both flags here lets each new gesture start out as a possible tap.
                state.longPressed = false;
                state.swiped = false;
                break;
        }
    }
}
