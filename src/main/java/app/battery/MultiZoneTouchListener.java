/*
 * Touch listener for a BatteryLevelView6 that keeps its gesture state in the view's fields. A tap
 * that starts in one of three zones opens power usage, and a long press shows the launcher overlay
 * instead.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MultiZoneTouchListener extends GestureTouchListener {

    public final BatteryLevelView6 state;

    /**
     * Zone sizes come from these integer dimensions, not from the view's measured size.
     */
    public final int width, height;

    public MultiZoneTouchListener(BatteryLevelView6 state, Context context, int width, int height) {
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
        // This callback only sets swiped, which the ACTION_UP check passes to isTapGesture.
        state.swiped = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position and cleared flags start each gesture; the zone tests later
                // read this down position, not the release point.
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed = false;
                state.swiped = false;
                break;

            case MotionEvent.ACTION_UP:
                final float tX = event.getX();
                final float tY = event.getY();
                if (LauncherUtils.isTapGesture(state.touchX, tX, state.touchY, tY,
                        state.longPressed, state.swiped)) {
                    // Lower area, upper-left area and upper-right area are checked in turn; only the first match opens
                    if (state.touchX > 0F
                            && state.touchX < width
                            && state.touchY > (height * 3) / 7F
                            && state.touchY < height) {
                        // Lower zone: full width, with y from 3/7 of height to height; height 700
                        // gives 300 to 700, which overlaps the upper zones between 300 and 350.
                        LauncherUtils.openPowerUsage(state.c);
                    }
                    // With width 600 and unit 20, the upper-left zone spans x from 60 to 200
                    // and y from 20 to 350.
                    else if (state.touchX > state.unit * 3
                            && state.touchX < width / 3F
                            && state.touchY > state.unit
                            && state.touchY < height / 2F) {
                        LauncherUtils.openPowerUsage(state.c);
                    }
                    else if (state.touchX > (width * 3) / 4F
                            && state.touchX < width - state.unit * 4
                            && state.touchY > state.unit
                            && state.touchY < height / 2F) {
                        // Upper-right zone: x from 3/4 of width to width - 4 * unit; width 600 and
                        // unit 20 give 450 to 520.
                        LauncherUtils.openPowerUsage(state.c);
                    }
                }
                break;
        }
    }
}
