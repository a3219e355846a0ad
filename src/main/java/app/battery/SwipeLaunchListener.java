/*
 * Turns a tap on a CircleBatteryView2 into opening the power usage screen, and a long press into
 * showing the launcher overlay. Gesture state is kept in the view's touchX, touchY, longPressed
 * and moved fields. A down records the start point and clears both flags; an up checks
 * isTapGesture and then whether the start point lies in one of two hit regions.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeLaunchListener extends GestureTouchListener {
    public final CircleBatteryView2 state;
    public final int width;
    public final int height;

    public SwipeLaunchListener(final CircleBatteryView2 state, final Context context, final int width, final int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onPreTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            // Clearing here keeps a long press or move from the previous gesture out of this one.
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                final float x = event.getX();
                final float y = event.getY();
				// The region test uses the down point, not the release point. With width 300 the
				// lower region is x between 100 and 200.
				if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed,
                                               state.moved)) {
					// Accept taps above centerY, or below it within the middle third of the width
					if ((state.touchX > 0 && state.touchX < width)
						&& (state.touchY > 0 && state.touchY < state.centerY)) {
						LauncherUtils.openPowerUsage(state.context);
					} else if ((state.touchX > width / 3f && state.touchX < width *2/3f)
						&& (state.touchY > state.centerY && state.touchY < height)) {
						LauncherUtils.openPowerUsage(state.context);
					}
				}
            default:
                break;
        }
    }

    @Override
    public final void onLongPressed() {
        // Stored so the next up passes it to isTapGesture.
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the moved flag passed to isTapGesture. It stays set until the next down clears
        // it.
        state.moved = true;
    }
}
