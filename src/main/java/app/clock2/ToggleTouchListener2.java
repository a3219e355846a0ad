/*
 * Handles touches on an AnalogClockView16. A long press shows the launcher overlay, and a tap that
 * starts inside the zoneWidth by zoneHeight area opens the alarms screen. The view's downX, downY,
 * dirty and isPreview fields carry the gesture state. ACTION_DOWN resets them, ACTION_UP passes
 * them to the tap check, and refresh sets isPreview.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ToggleTouchListener2 extends GestureTouchListener {
    public final AnalogClockView16 state;
    public final int zoneWidth;
    public final int zoneHeight;

    public ToggleTouchListener2(AnalogClockView16 view, Context ctx, int width, int height) {
        super(ctx);
        state = view;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        state.dirty = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                // dirty and isPreview are cleared on each touch-down, so only this gesture's long
                // press or refresh can set them.
                state.dirty = false;
                state.isPreview = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.downX, upX, state.downY, upY,
                        state.dirty, state.isPreview)) {
                    // The zone test uses the down point with strict limits, so a touch exactly on
                    // any edge opens nothing.
                    if (state.downX > 0 && state.downX < (float) zoneWidth &&
                            state.downY > 0 && state.downY < (float) zoneHeight) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
                break;
        }
    }

    @Override
    public void refresh() {
        state.isPreview = true;
    }
}
