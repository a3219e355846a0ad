/*
 * Turns touches on a BatteryTextPathView into actions: a long press shows the launcher overlay,
 * and a short tap opens the power usage screen. The down point and the pressed and moved flags are
 * stored on the view. onPreTouch resets them on each down and reads them back on release, and
 * onLongPressed and refresh set the flags.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatteryClockTouchListener extends GestureTouchListener {
	public final BatteryTextPathView state;
	public final int width, height;
	public final Context context;

	public BatteryClockTouchListener(BatteryTextPathView state, Context context,
			int width, int height, Context appContext) {
		super(context);
		this.state = state;
		this.height = height;
		this.width = width;
		this.context = appContext;
	}

	@Override
	public void onLongPressed() {
		this.state.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {
		this.state.moved = true;
	}

	// Opens the power usage screen when a tap ends inside the widget bounds.
	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			state.touchX = event.getX();
			state.touchY = event.getY();
			state.pressed = false;
			state.moved = false;
			break;
		case MotionEvent.ACTION_UP:
			float xPos = event.getX();
			float yPos = event.getY();
			if (LauncherUtils.isTapGesture(state.touchX, xPos, state.touchY, yPos, state.pressed, state.moved)) {
				// Only the down point is tested, with strict limits, so a press that starts at x 0
				// or y 0 never opens the screen, even if it is released inside.
				if ((state.touchX > 0) && (state.touchX < this.width)
						&& (state.touchY > 0) && (state.touchY < (this.height))) {
					LauncherUtils.openPowerUsage(this.context);
				}
			}
			break;
		}
	}
}
