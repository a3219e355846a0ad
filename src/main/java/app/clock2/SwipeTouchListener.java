/*
 * Touch listener for an AnalogClockView4 that keeps the gesture state in the owner's fields. A
 * long press shows the launcher overlay, and a short tap opens alarms only if it began inside the
 * view inset by tickSize on each side.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SwipeTouchListener extends GestureTouchListener {
	public final AnalogClockView4 owner;
	public final int width;
	public final int height;

	public SwipeTouchListener(final AnalogClockView4 view, final Context context, final int w, final int h) {
		super(context);
		owner = view;
		width = w;
		height = h;
	}

	@Override
	public final void onLongPressed() {
		owner.held = true;
		Launcher.showOverlay();
	}

	@Override
	public final void refresh() {
		owner.dragged = true;
	}

	@Override
	public final void onPreTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case 1:
			final float x = event.getX();
			final float y = event.getY();

			// The inset is checked against the down point. Example: width 600 and tickSize 20
			// accept a down x strictly between 20 and 580.
			if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.held, owner.dragged)
					&& owner.touchX > owner.tickSize && owner.touchX < width - owner.tickSize
					&& owner.touchY > owner.tickSize && owner.touchY < height - owner.tickSize) {

				LauncherUtils.openAlarms(owner.context);
			}

			break;
		case 0:
			owner.touchX = event.getX();
			owner.touchY = event.getY();
			owner.held = false;
			owner.dragged = false;
			break;
		}

	}
}
