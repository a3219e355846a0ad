/*
 * Handles touches on an ArcTimeView. A long press shows the launcher overlay, and a tap starting
 * inside the zoneWidth by zoneHeight area opens the alarms screen. The start point is stored in
 * the view's offsetX and offsetY and the gesture flags in visible and active. ACTION_DOWN resets
 * them, ACTION_UP reads them, and refresh sets active.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener2 extends GestureTouchListener {
    public final ArcTimeView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public PanelTouchListener2(ArcTimeView state, Context ctx, int width, int height) {
        super(ctx);
        this.state = state;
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
                state.offsetX = event.getX();
                state.offsetY = event.getY();
                // Both flags are cleared at the start of each touch so they describe only the
                // current gesture.
                state.visible = false;
                state.active = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.offsetX, upX, state.offsetY, upY,
                        state.visible, state.active)) {
                    // The zone is tested against the down point, not the up point, and the limits
                    // are strict at every edge.
                    if (state.offsetX > 0 && state.offsetX < (float) zoneWidth &&
                            state.offsetY > 0 && state.offsetY < (float) zoneHeight) {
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
