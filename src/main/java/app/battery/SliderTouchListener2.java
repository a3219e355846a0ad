/*
 * Touch listener for a BatteryGauge that stores the down point and the long-press and moved flags
 * on that gauge. On ACTION_UP it opens the power usage screen when isTapGesture accepts the
 * gesture and the down point lies inside the view.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SliderTouchListener2 extends GestureTouchListener {
    public final int height;
    public final BatteryGauge state;
    public final int width;

    public SliderTouchListener2(BatteryGauge batteryDisplay, Context context, int width, int height) {
        super(context);
        state = batteryDisplay;
        this.width = width;
        this.height = height;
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
    public void onPreTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both flags are cleared so every
            // gesture starts fresh.
            state.touchX = event.getX();
            state.touchY = event.getY();
            state.longPressed = false;
            state.moved = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && LauncherUtils.isTapGesture(
                state.touchX,
                event.getX(),
                state.touchY,
                event.getY(),
                state.longPressed,
                state.moved)
                && state.touchX > 0.0f
                && state.touchX < width
                && state.touchY > 0.0f
                && state.touchY < height) {
            // Bounds are exclusive and tested on the down point only, so with width 400 and height
            // 100 a press that starts at x 0 or y 100 never opens the screen.
            LauncherUtils.openPowerUsage(state.context);
        }
    }
}
