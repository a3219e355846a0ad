/*
 * Handles touches on a TimeSeparatorView. A long press shows the launcher overlay, and a tap that
 * starts inside the zoneWidth by zoneHeight area opens the alarms screen. The gesture state is
 * held in the view's downX, downY, visible and active fields. ACTION_DOWN resets it, ACTION_UP
 * uses it, and refresh sets active.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class StripTouchListener extends GestureTouchListener {
    public final TimeSeparatorView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public StripTouchListener(TimeSeparatorView view, Context ctx, int width, int height) {
        super(ctx);
        state = view;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        state.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                // Resetting both flags here keeps each gesture independent of the one before.
                state.visible = false;
                state.active = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.downX, upX, state.downY, upY,
                        state.visible, state.active)) {
                    // The bounds are strict, so a down point exactly at 0 or at zoneWidth or
                    // zoneHeight is outside the zone.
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
        state.active = true;
    }
}
