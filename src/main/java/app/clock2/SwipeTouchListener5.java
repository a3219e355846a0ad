/*
 * Handles touches on an AnalogClockView13. A long press marks the touch as pressed and shows the
 * launcher overlay. A tap opens the alarms screen through the app context if it began inside an
 * inner area. Down events record the start point and clear both flags that
 * LauncherUtils.isTapGesture checks on release.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeTouchListener5 extends GestureTouchListener {
	public final AnalogClockView13 state;
	public final int width;
	public final int height;
	public final Context appContext;

	public SwipeTouchListener5(final AnalogClockView13 state, final Context context, final int width, final int height, final Context appContext) {
		super(context);
		this.state = state;
		this.width = width;
		this.height = height;
		this.appContext = appContext;
	}

	@Override
	public final void onLongPressed() {
		state.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		// This moved flag is passed to isTapGesture alongside pressed when the finger lifts.
		state.moved = true;
	}

	@Override
	public final void onPreTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				state.downX = event.getX();
				state.downY = event.getY();
				state.pressed = false;
				state.moved = false;
				break;
			case MotionEvent.ACTION_UP:
				final float currentX = event.getX();
				final float currentY = event.getY();
				if (LauncherUtils.isTapGesture(state.downX, currentX, state.downY, currentY, state.pressed, state.moved)) {
					final int marginUnit = state.marginUnit;
					// The test uses the down point, not the up point; with width 400 and
					// marginUnit 20, x must lie strictly between 20 and 380.
					if (state.downX > marginUnit && state.downX < width - marginUnit && state.downY > marginUnit && state.downY < height - marginUnit) {
						LauncherUtils.openAlarms(appContext);
					}
				}
				break;
			default:
				break;
		}
	}
}
