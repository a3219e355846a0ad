package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for the 2x2 grid of ToggleIconView. The gesture state lives on the view: unusedLeft
 * and unusedRight hold the down X and Y, enabled marks a long press and wifiEnabled marks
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
        state.enabled = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Sets the flag that isTapGesture receives as its moved argument. ACTION_DOWN clears it.
        state.wifiEnabled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Each cell is a square of side 2 * iconSize around its column and row centre,
                // tested against the down point. The four tests are independent and none of them
                // returns early.
                if (LauncherUtils.isTapGesture(state.unusedLeft, x, state.unusedRight, y, state.enabled, state.wifiEnabled)) {
                    // 2x2 grid: top-left, top-right, bottom-left, bottom-right
                    if (state.unusedLeft > state.leftColumnX - state.iconSize && state.unusedLeft < state.leftColumnX + state.iconSize
                            && state.unusedRight > state.topRowY - state.iconSize && state.unusedRight < state.topRowY + state.iconSize) {
                        LauncherUtils.openWifiSettings(state.context);
                    }
                    if (state.unusedLeft > state.rightColumnX - state.iconSize && state.unusedLeft < state.rightColumnX + state.iconSize
                            && state.unusedRight > state.topRowY - state.iconSize && state.unusedRight < state.topRowY + state.iconSize) {
                        LauncherUtils.openBluetoothSettings(state.context);
                    }
                    if (state.unusedLeft > state.leftColumnX - state.iconSize && state.unusedLeft < state.leftColumnX + state.iconSize
                            && state.unusedRight > state.bottomRowY - state.iconSize && state.unusedRight < state.bottomRowY + state.iconSize) {
                        LauncherUtils.openAirplaneSettings(state.context);
                    }
                    if (state.unusedLeft > state.rightColumnX - state.iconSize && state.unusedLeft < state.rightColumnX + state.iconSize
                            && state.unusedRight > state.bottomRowY - state.iconSize && state.unusedRight < state.bottomRowY + state.iconSize) {
                        LauncherUtils.openOperatorSettings(state.context);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Record the down point and clear both flags for the new gesture.
                state.unusedLeft = motionEvent.getX();
                state.unusedRight = motionEvent.getY();
                state.enabled = false;
                state.wifiEnabled = false;
                break;
        }
    }
}
