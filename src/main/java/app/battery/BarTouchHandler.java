/*
 * Handles touches on a WaveBatteryView, keeping all gesture state in that view's public fields
 * rather than in the listener. A down resets the state; the long-press callback also shows the
 * launcher overlay, and the movement callback marks the gesture as moved. On up, the power usage
 * screen opens only when isTapGesture accepts the gesture and the down point lay inside the limits
 * given at construction.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for WaveBatteryView. It stores the down point in touchX/touchY and uses
 * longPressed/moved as long-press and moved flags.
 */
public final class BarTouchHandler extends GestureTouchListener {
    public final WaveBatteryView waveView;
    public final float maxX;
    public final float maxY;

    public BarTouchHandler(WaveBatteryView waveView, Context context, float maxX, float maxY) {
        super(context);
        this.waveView = waveView;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void onLongPressed() {
        waveView.longPressed = true;
        Launcher.showOverlay();
    }

    /**
     * Sets moved, which is passed to isTapGesture on the up event.
     */
    @Override
    public void refresh() {
        waveView.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                waveView.touchX = event.getX();
                waveView.touchY = event.getY();
                // Clearing both flags at each down keeps a long press or drag from an earlier
                // gesture from affecting this one.
                waveView.longPressed = false;
                waveView.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float fillRatioEnd = event.getX();
                float extraAngleEnd = event.getY();

                // Only the down point is bounds-checked, with exclusive limits, so a down at
                // exactly 0 or at maxX is ignored; the up point only feeds the tap test.
                if (LauncherUtils.isTapGesture(waveView.touchX, fillRatioEnd, waveView.touchY, extraAngleEnd, waveView.longPressed, waveView.moved) && (waveView.touchX > 0 && waveView.touchX < maxX && waveView.touchY > 0 && waveView.touchY < maxY)) {
                    LauncherUtils.openPowerUsage(waveView.context);
                }
                break;
            default:
                break;
        }
    }
}
