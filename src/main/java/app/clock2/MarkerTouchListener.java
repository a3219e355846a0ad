/*
 * Handles touches on an AnalogClockView18. A long press shows the launcher overlay, and a tap that
 * starts inside the zoneWidth by zoneHeight area opens the alarms screen. startX, startY,
 * longPressed and cancelled live on the view. ACTION_DOWN resets them, and ACTION_UP hands them to
 * the tap check.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MarkerTouchListener extends GestureTouchListener {
    public final AnalogClockView18 state;
    public final int zoneWidth;
    public final int zoneHeight;

    public MarkerTouchListener(AnalogClockView18 view, Context ctx, int width, int height) {
        super(ctx);
        state = view;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.startX = event.getX();
                state.startY = event.getY();
                // Both flags start false for every gesture, so only a long press or refresh during
                // this gesture can set them.
                state.longPressed = false;
                state.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.startX, upX, state.startY, upY,
                        state.longPressed, state.cancelled)) {
                    // The limits are strict: a start point with x or y of exactly 0, or exactly at
                    // the zone edge, does not open alarms.
                    if (state.startX > 0 && state.startX < (float) zoneWidth &&
                            state.startY > 0 && state.startY < (float) zoneHeight) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
                break;
        }
    }

    @Override
    public void refresh() {
        state.cancelled = true;
    }
}
