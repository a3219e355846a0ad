package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handling for BatteryRingView.
 */
public final class BatteryScaleTouchListener extends GestureTouchListener {
	public final BatteryRingView state;
	public final float width, height;
	public final Context context;

	public BatteryScaleTouchListener(BatteryRingView state, Context context,
			float w, float h, Context appContext) {
		super(context);
		this.state = state;
		this.width = w;
		this.height = h;
		this.context = appContext;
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

	// Opens the power usage screen when a tap ends inside the widget bounds.
	@Override
	public void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down x and y are kept in touchX and touchY, and the bounds check on
			// release tests this point.
			state.touchX = event.getX();
			state.touchY = event.getY();
			state.longPressed = false;
			state.moved = false;
			break;
		case MotionEvent.ACTION_UP:
			float xPos = event.getX();
			float yPos = event.getY();
			if (LauncherUtils.isTapGesture(state.touchX, xPos, state.touchY, yPos, state.longPressed, this.state.moved)) {
				if ((state.touchX > 0) && (state.touchX < this.width)
						&& (state.touchY > 0) && (state.touchY < this.height)) {
					LauncherUtils.openPowerUsage(this.context);
				}
			}
			break;
		}
	}
}
