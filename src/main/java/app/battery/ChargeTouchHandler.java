/*
 * Handles touches on a BatteryInfoView and keeps the gesture state in that view's fields. A down
 * event records the start point and clears the flags, a long press sets longPressed and shows the
 * launcher overlay, and movement sets moved. On lift, a tap whose start point lies in the
 * left-upper hit area opens the power usage screen.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ChargeTouchHandler extends GestureTouchListener {

    public final BatteryInfoView state;
    public final int width;
    public final int height;
    public final Context appContext;

    /**
     * The first context goes to the gesture base class; appContext is the one passed to
     * openPowerUsage.
     */
    public ChargeTouchHandler(BatteryInfoView view, Context context, int w, int h, Context app) {
        super(context);
        state = view;
        width = w;
        height = h;
        appContext = app;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                // Both flags are cleared on each down event so a previous gesture's long press or
                // drag cannot block this tap.
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(state.touchX, e.getX(), state.touchY, e.getY(),
                        state.longPressed, state.moved)) {
                    float x = state.touchX;
                    // The hit area is x between 2 * unit and width/2, and y between unit and two
                    // thirds of the height, all exclusive; with width 300, height 150 and unit 10
                    // that is x 20 to 150 and y 10 to 100.
                    if (x > 2 * state.unit && x < width / 2f) {
                        float y = state.touchY;
                        if (y > state.unit && y < height * 2 / 3f) {
                            LauncherUtils.openPowerUsage(appContext);
                        }
                    }
                }
        }
    }
}
