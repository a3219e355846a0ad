/*
 * Handles touches on a BatteryBarView2: a long press flags the view and shows the launcher
 * overlay, and a short tap opens the power usage screen. The down point and the longPressed and
 * moved flags live on the view and are reset on every down.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatterySliderTouchListener extends GestureTouchListener {
	public final BatteryBarView2 state;
	public final int maxX, maxY;

	public BatterySliderTouchListener(BatteryBarView2 state, Context context,
			int maxX, int maxY) {
		super(context);
		this.state = state;
		this.maxY = maxY;
		this.maxX = maxX;
	}

	@Override
	public void onLongPressed() {
		this.state.longPressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {
		this.state.moved = true;
	}

	// Opens the power usage screen when a tap ends in the left three quarters of the widget.
	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			state.touchX = event.getX();
			state.touchY = event.getY();
			state.longPressed = false;
			state.moved = false;
			break;
		case MotionEvent.ACTION_UP:
			float xPos = event.getX();
			float yPos = event.getY();
			if (LauncherUtils.isTapGesture(state.touchX, xPos, state.touchY, yPos, state.longPressed, this.state.moved)) {
				// (maxX * 3) >> 2 is three quarters of maxX, rounded down: maxX 401 gives 1203 >>
				// 2 = 300, so a down at x 300 or more is ignored. Only the down point is checked
				// against these limits.
				if ((state.touchX > 0) && (state.touchX < ((this.maxX * 3) >> 2)) && (state.touchY > 0) && (state.touchY < this.maxY)) {
					LauncherUtils.openPowerUsage(state.context);
				}
			}
			break;
		default:
		}
	}
}
