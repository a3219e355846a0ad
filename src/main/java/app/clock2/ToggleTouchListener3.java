/*
 * Handles touches on a GreetingClockView3. A long press shows the launcher overlay, and a tap that
 * started anywhere inside the view opens the alarms screen. Down events store the start point and
 * clear the pressed and released flags that isTapGesture reads on release.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ToggleTouchListener3 extends GestureTouchListener {
	public final GreetingClockView3 state;
	public final int width;
	public final int height;

	public ToggleTouchListener3(final GreetingClockView3 state, final Context context, final int width, final int height) {
		super(context);
		this.state = state;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void onLongPressed() {
		// Store that the touch event was not a tap gesture
		state.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		// The released flag is the last argument passed to isTapGesture.
		state.released = true;
	}

	@Override
	public final void onPreTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Store last position
				state.touchX = event.getX();
				state.touchY = event.getY();
				// Reset press state
				state.pressed = false;
				state.released = false;
				break;
			// Handle tap gestures
			case MotionEvent.ACTION_UP:
				final float currentX = event.getX();
				final float currentY = event.getY();
				if (LauncherUtils.isTapGesture(state.touchX, currentX, state.touchY, currentY, state.pressed, state.released)) {
					// The bounds are strict, so a down at exactly x 0 or y 0 opens nothing; with
					// width 400, x must lie between 0 and 400 exclusive.
					if (state.touchX > 0 && state.touchX < width && state.touchY > 0 && state.touchY < height) {
						LauncherUtils.openAlarms(state.context);
					}
				}
				break;
		}
	}
}
