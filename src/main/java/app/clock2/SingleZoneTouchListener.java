/*
 * Handles touches on a DigitalClockView7. A long press shows the launcher overlay, and a tap
 * starting inside the zoneWidth by zoneHeight rectangle opens the alarms screen. startX, startY,
 * preview and ticking live on the view, not in this listener. ACTION_DOWN resets them, ACTION_UP
 * checks them, and refresh sets ticking.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SingleZoneTouchListener extends GestureTouchListener {
    public final DigitalClockView7 state;
    public final int zoneWidth;
    public final int zoneHeight;

    public SingleZoneTouchListener(DigitalClockView7 state, Context ctx, int width, int height) {
        super(ctx);
        this.state = state;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        state.preview = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.startX = event.getX();
                state.startY = event.getY();
                // preview and ticking are cleared on every touch-down so a long press or refresh
                // from a previous gesture cannot block this tap.
                state.preview = false;
                state.ticking = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.startX, upX, state.startY, upY,
                        state.preview, state.ticking)) {
                    // The check uses where the finger went down; the up point only feeds the tap
                    // test, and the limits exclude the edges themselves.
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
        state.ticking = true;
    }
}
