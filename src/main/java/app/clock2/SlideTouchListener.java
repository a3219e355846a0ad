/*
 * Turns a tap anywhere on an AnalogClockView5 into opening the alarms, and a long press into
 * showing the launcher overlay. The view's fields hold the gesture: DOWN stores the start point
 * and clears clicked and longPressed. The long-press callback sets clicked and refresh sets
 * longPressed, and either flag makes isTapGesture reject the UP.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideTouchListener extends GestureTouchListener {
    public final AnalogClockView5 state;
    public final int width;
    public final int height;

    public SlideTouchListener(AnalogClockView5 view5, Context ctx, int width, int height) {
        super(ctx);
        this.state = view5;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        state.clicked = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.longPressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case 0:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.clicked = false;
                state.longPressed = false;
                break;
            case 1:
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.clicked, state.longPressed)) {
                    // The down point must lie strictly inside the view, so a touch that starts
                    // exactly on an edge opens nothing.
                    if (state.touchX > 0.0F && state.touchX < (float)width && state.touchY > 0.0F && state.touchY < (float)height) {
                        LauncherUtils.openAlarms(state.context);
                    }

                }
        }
    }
}
