/*
 * Handles touches on a TimeBadgeView: a long press shows the launcher overlay, and a tap that
 * starts inside a zoneWidth by zoneHeight area opens the alarms screen. The gesture state is kept
 * in the view's downX, downY, pressed and armed fields, not in the listener. ACTION_DOWN clears
 * that state before each gesture, and ACTION_UP reads it to decide on the tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ArrowTouchListener extends GestureTouchListener {
    public final TimeBadgeView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public ArrowTouchListener(TimeBadgeView state, Context ctx, int width, int height) {
        super(ctx);
        this.state = state;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                // Both flags are cleared on each new touch, so a long press or refresh from the
                // previous gesture cannot affect this one.
                state.pressed = false;
                state.armed = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // The check gets the start and end points plus both flags, so the result can
                // depend on whether this gesture long-pressed or was refreshed.
                if (LauncherUtils.isTapGesture(state.downX, upX, state.downY, upY,
                        state.pressed, state.armed)) {
                    // The bounds are strict, so a down point exactly at 0, zoneWidth or zoneHeight
                    // opens nothing.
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
        state.armed = true;
    }
}
