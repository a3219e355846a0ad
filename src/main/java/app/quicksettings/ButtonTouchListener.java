package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for the single column of Wi-Fi, Bluetooth and airplane icons in ToggleGridView3. On
 * the view, touchX and touchY hold the down X and Y, longPressed marks a long press and
 * swiped marks movement.
 */
public final class ButtonTouchListener extends GestureTouchListener {
    public final ToggleGridView3 state;
    public final int height;
    public final Context context;

    /**
     * The first context goes to GestureTouchListener. Settings screens open with context2.
     */
    public ButtonTouchListener(ToggleGridView3 toggleGridView3_, Context context, int height, Context context2) {
        super(context);
        this.height = height;
        this.state = toggleGridView3_;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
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
                // The hit boxes are squares of side 2 * iconSize around centerX, tested against
                // the down point. With height = 1000 their centres are at 150, 450 and 750. The returns
                // mean the first match wins and at most one screen opens.
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed, state.swiped)) {
                    // icons stacked in one column at 15%, 45% and 75% of the height
                    if (state.touchX > state.centerX - state.iconSize && state.touchX < state.centerX + state.iconSize
                            && state.touchY > height * 15 / 100.0f - state.iconSize && state.touchY < height * 15 / 100.0f + state.iconSize) {
                        LauncherUtils.openWifiSettings(context);
                        return;
                    }
                    if (state.touchX > state.centerX - state.iconSize && state.touchX < state.centerX + state.iconSize
                            && state.touchY > height * 45 / 100.0f - state.iconSize && state.touchY < height * 45 / 100.0f + state.iconSize) {
                        LauncherUtils.openBluetoothSettings(context);
                        return;
                    }
                    if (state.touchX > state.centerX - state.iconSize && state.touchX < state.centerX + state.iconSize
                            && state.touchY > height * 3 / 4.0f - state.iconSize && state.touchY < height * 3 / 4.0f + state.iconSize) {
                        LauncherUtils.openAirplaneSettings(context);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Record the down point and clear both flags for the new gesture.
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                state.longPressed = false;
                state.swiped = false;
                break;
        }
    }
}
