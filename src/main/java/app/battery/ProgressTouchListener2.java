/*
 * Touch handling for a BatteryIconView4 that opens the power-usage screen on a plain tap starting
 * inside maxWidth by maxHeight. It keeps the gesture state on the view itself rather than in this
 * listener.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ProgressTouchListener2 extends GestureTouchListener {
	public final BatteryIconView4 bar;
	public final int maxWidth, maxHeight;

	public ProgressTouchListener2(BatteryIconView4 clock, Context context, int maxWidth, int maxHeight) {
		super(context);
		this.bar = clock;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	/**
	 * Marks the press as long and shows the launcher overlay; the flag is handed to isTapGesture
	 * at ACTION_UP.
	 */
	@Override public void onLongPressed() {
		bar.longPressed = true;
		Launcher.showOverlay();
	}

	/**
	 * Marks a swipe, which isTapGesture receives at release.
	 */
	@Override public void refresh() {
		bar.swiped = true;
	}

	@Override public void onPreTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		// The start point and cleared flags are written onto the view so the ACTION_UP branch can
		// read them.
		case MotionEvent.ACTION_DOWN: {
			bar.touchX = event.getX();
			bar.touchY = event.getY();

			bar.longPressed = false;
			bar.swiped = false;
			break;
		}
		case MotionEvent.ACTION_UP: {

			float x2 = event.getX();
			float y2 = event.getY();

			boolean shouldHandle = LauncherUtils.isTapGesture(bar.touchX, x2, bar.touchY, y2,
					bar.longPressed ,
					bar.swiped);

			if (shouldHandle) {
				// The bounds test uses the down point with strict limits, so a press starting at
				// exactly 0 or maxWidth is ignored.
				if (bar.touchX > 0 && bar.touchX < maxWidth) {
					if (bar.touchY > 0 && bar.touchY < maxHeight) {
						LauncherUtils.openPowerUsage(bar.context);
					}
				}
			}

			break;
		}
		}
	}
}
