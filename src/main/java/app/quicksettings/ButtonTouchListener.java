package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for the single column of Wi-Fi, Bluetooth and airplane icons in ToggleGridView3. On
 * the view, unusedRight and unusedLeft hold the down X and Y, wifiEnabled marks a long press and
 * bluetoothEnabled marks movement.
 */
public final class ButtonTouchListener extends GestureTouchListener {
    public final ToggleGridView3 state;
    public final int h;
    public final Context context;

    /**
     * The first context goes to GestureTouchListener. Settings screens open with context2.
     */
    public ButtonTouchListener(ToggleGridView3 toggleGridView3_, Context context, int h, Context context2) {
        super(context);
        this.h = h;
        this.state = toggleGridView3_;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        state.wifiEnabled = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.bluetoothEnabled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The hit boxes are squares of side 2 * iconSize around centerX, tested against
                // the down point. With h = 1000 their centres are at 150, 450 and 750. The returns
                // mean the first match wins and at most one screen opens.
                if (LauncherUtils.isTapGesture(state.unusedRight, x, state.unusedLeft, y, state.wifiEnabled, state.bluetoothEnabled)) {
                    // icons stacked in one column at 15%, 45% and 75% of the height
                    if (state.unusedRight > state.centerX - state.iconSize && state.unusedRight < state.centerX + state.iconSize
                            && state.unusedLeft > h * 15 / 100.0f - state.iconSize && state.unusedLeft < h * 15 / 100.0f + state.iconSize) {
                        LauncherUtils.openWifiSettings(context);
                        return;
                    }
                    if (state.unusedRight > state.centerX - state.iconSize && state.unusedRight < state.centerX + state.iconSize
                            && state.unusedLeft > h * 45 / 100.0f - state.iconSize && state.unusedLeft < h * 45 / 100.0f + state.iconSize) {
                        LauncherUtils.openBluetoothSettings(context);
                        return;
                    }
                    if (state.unusedRight > state.centerX - state.iconSize && state.unusedRight < state.centerX + state.iconSize
                            && state.unusedLeft > h * 3 / 4.0f - state.iconSize && state.unusedLeft < h * 3 / 4.0f + state.iconSize) {
                        LauncherUtils.openAirplaneSettings(context);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Record the down point and clear both flags for the new gesture.
                state.unusedRight = motionEvent.getX();
                state.unusedLeft = motionEvent.getY();
                state.wifiEnabled = false;
                state.bluetoothEnabled = false;
                break;
        }
    }
}
