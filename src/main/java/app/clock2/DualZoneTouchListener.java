package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touches on a WatchFaceView2. A long press shows the launcher overlay. A tap whose down
 * point lies between a tenth and two thirds of the width opens the alarms screen in the upper
 * three quarters of the height, or the calendar in the bottom quarter. The down point and the
 * visible and active flags are stored on the view. ACTION_DOWN resets them and ACTION_UP reads
 * them.
 */
public final class DualZoneTouchListener extends GestureTouchListener {
    public final WatchFaceView2 state;
    public final int zoneWidth;
    public final int zoneHeight;

    public DualZoneTouchListener(WatchFaceView2 state, Context ctx, int width, int height) {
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
                state.downX = event.getX();
                state.downY = event.getY();
                // Clearing both flags here stops a long press or refresh from the previous gesture
                // from blocking this tap.
                state.visible = false;
                state.active = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.downX, upX, state.downY, upY,
                        state.visible, state.active)) {
                    // With width 300 and height 200, x must lie in (30, 200). Then y in (0, 150)
                    // opens alarms and y in (150, 200) opens the calendar; y of exactly 150
                    // matches neither.
                    if (state.downX > zoneWidth / 10.0f && state.downX < zoneWidth * 2 / 3.0f &&
                            state.downY > 0 && state.downY < zoneHeight * 3 / 4.0f) {
                        LauncherUtils.openAlarms(state.context);
                    }
                    // This is a separate check rather than an else. The two y ranges do not
                    // overlap, so a tap opens at most one screen.
                    if (state.downX > zoneWidth / 10.0f && state.downX < zoneWidth * 2 / 3.0f &&
                            state.downY > zoneHeight * 3 / 4.0f && state.downY < zoneHeight) {
                        // The calendar needs the view's activity as well as its context, unlike
                        // the alarms call above.
                        LauncherUtils.openCalendar(state.context, state.activity);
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
