/*
 * Opens the alarms when a ClockView is tapped and shows the launcher overlay on a long press. DOWN
 * stores the start point in the view and clears its longPressed and cancelled flags. The
 * long-press and refresh callbacks set those flags to keep isTapGesture from accepting the UP.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapLaunchListener extends GestureTouchListener {
	public final ClockView state;
	public final int width;
	public final int height;
	public final Context context;

	/**
	 * activityCtx goes to the gesture base class, while ctx is kept for launching the alarms.
	 */
	public TapLaunchListener(ClockView state, Context activityCtx, int width, int height, Context ctx) {
		super(activityCtx);
		this.state = state;
		this.width = width;
		this.height = height;
		this.context = ctx;
	}

	@Override
	public final void onLongPressed() {
		state.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		state.cancelled = true;
	}

	@Override
	public final void onPreTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			state.downX = event.getX();
			state.downY = event.getY();
			state.longPressed = false;
			state.cancelled = false;
			break;
		case MotionEvent.ACTION_UP:
			float x = event.getX();
			float y = event.getY();
			if (LauncherUtils.isTapGesture(state.downX, x, state.downY, y, state.longPressed, state.cancelled)
					&& state.downX > 0.0F && state.downX < (float) width && state.downY > 0.0F && state.downY < (float) height) {
				LauncherUtils.openAlarms(context);
			}
		default:
		}
	}
}
