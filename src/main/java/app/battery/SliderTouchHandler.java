/*
 * Handles touches on a BatteryStatusView2, keeping the start point and gesture flags in that view.
 * Down resets them, a long press shows the launcher overlay, and movement sets moved. On lift, a
 * tap that started in the upper half of the area bounded by startX and startY opens power usage.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchHandler extends GestureTouchListener {

    public final BatteryStatusView2 sliderState;
    /**
     * Despite their names, startX and startY are used only as the width and height limits of the
     * hit area.
     */
    public final float startX;
    public final float startY;
    public final Context appContext;

    public SliderTouchHandler(BatteryStatusView2 view, Context context, float sx, float sy, Context app) {
        super(context);
        sliderState = view;
        startX = sx;
        startY = sy;
        appContext = app;
    }

    @Override
    public void onLongPressed() {
        sliderState.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        sliderState.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sliderState.touchX = e.getX();
                sliderState.touchY = e.getY();
                // Clearing both flags on each down event keeps an earlier long press or drag from
                // affecting this gesture.
                sliderState.longPressed = false;
                sliderState.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(sliderState.touchX, e.getX(), sliderState.touchY, e.getY(),
                        sliderState.longPressed, sliderState.moved)
                        && sliderState.touchX > 0 && sliderState.touchX < startX
                        && sliderState.touchY > 0 && sliderState.touchY < startY / 2) {
                    LauncherUtils.openPowerUsage(appContext);
                }
        }
    }
}
