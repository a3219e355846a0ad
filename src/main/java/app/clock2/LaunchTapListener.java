/*
 * Turns touches on a RoundClockWidget into actions, keeping each press's state in the widget's own
 * fields: the down event records the position and clears both flags, the long-press and refresh
 * callbacks set them, and the up event reads them back.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handling for a RoundClockWidget: a tap strictly inside the view opens the alarms with the
 * last constructor argument, and a long press shows the launcher overlay.
 */
public final class LaunchTapListener extends GestureTouchListener {
	public final RoundClockWidget state;
	public final int width;
	public final int height;
	public final Context context;

	public LaunchTapListener(RoundClockWidget state, Context activityCtx, int width, int height, Context ctx) {
		super(activityCtx);
		this.state = state;
		this.width = width;
		this.height = height;
		this.context = ctx;
	}

	@Override
	public final void onLongPressed() {
		// Set before the overlay shows, so the up event ending this same press reaches
		// isTapGesture as long-clicked.
		state.longClick = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		state.started = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			state.downXValue = event.getX();
			state.downYValue = event.getY();
			// Each press starts with both flags cleared, so nothing set during an earlier press
			// carries over.
			state.longClick = false;
			state.started = false;
			break;
		case MotionEvent.ACTION_UP:
			float x = event.getX();
			float y = event.getY();
			if (LauncherUtils.isTapGesture(state.downXValue, x, state.downYValue, y, state.longClick, state.started)
					&& state.downXValue > 0.0F && state.downXValue < (float) width && state.downYValue > 0.0F && state.downYValue < (float) height) {
				LauncherUtils.openAlarms(context);
			}
		default:
		}
	}
}
