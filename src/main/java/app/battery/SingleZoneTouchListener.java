/*
 * Touch listener for a PercentRingView that stores gesture state in the view. It opens power usage
 * on a tap that starts below the view's centerY or in a narrow centred strip above it, and a long
 * press shows the launcher overlay.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SingleZoneTouchListener extends GestureTouchListener {

    public final PercentRingView state;

    public final int width, height;

    public SingleZoneTouchListener(PercentRingView state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // This callback only sets moved, which is passed to isTapGesture on release.
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each ACTION_DOWN records the start point and clears both flags.
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed = false;
                state.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float tX = event.getX();
                final float tY = event.getY();
                // The zones are tested against the down position, not against tX and tY.
                if (LauncherUtils.isTapGesture(state.touchX, tX, state.touchY, tY, state.longPressed, state.moved)) {
                    // Area below centerY, or the centred strip above it
                    if ((state.touchX > 0F
                            && state.touchX < width
                            && state.touchY > state.centerY
                            && state.touchY < height)
                            || (state.touchX > width / 2F - state.padding
                            && state.touchX < width / 2F + state.padding
                            && state.touchY > 0F
                            && state.touchY < state.centerY)) {
                        // With width 400 and a padding of 30, the upper strip spans x from 170 to
                        // 230.
                        LauncherUtils.openPowerUsage(state.context);
                    }
                }
                break;
        }
    }
}
