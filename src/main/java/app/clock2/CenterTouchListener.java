/*
 * Handles touches on a DigitalTimeView. A long press shows the launcher overlay, and a tap that
 * starts in the middle half of the width opens the alarms screen. The gesture's start point and
 * its ready and busy flags live on the view. ACTION_DOWN resets them and ACTION_UP tests them.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class CenterTouchListener extends GestureTouchListener {
    public final DigitalTimeView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public CenterTouchListener(DigitalTimeView view, Context ctx, int width, int height) {
        super(ctx);
        state = view;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        state.ready = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.cx = event.getX();
                state.cy = event.getY();
                // Clearing ready and busy here keeps a long press or refresh from one gesture out
                // of the next tap check.
                state.ready = false;
                state.busy = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.cx, upX, state.cy, upY,
                        state.ready, state.busy)) {
                    // The zone is the central half of the width over the full height. For example,
                    // with zoneWidth 400, x must lie strictly between 100 and 300, so taps near
                    // either side edge are ignored.
                    if (state.cx > (float) zoneWidth / 4 && state.cx < (float) zoneWidth - (float) zoneWidth / 4 &&
                            state.cy > 0 && state.cy < (float) zoneHeight) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
                break;
        }
    }

    @Override
    public void refresh() {
        state.busy = true;
    }
}
