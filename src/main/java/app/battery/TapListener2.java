/*
 * Handles touches for a BatteryBarView8. It records the down point and the pressed and moved flags
 * in the widget's public fields and shows the launcher overlay on a long press. On release, a
 * gesture that isTapGesture accepts opens power usage if it began in the upper three quarters of
 * the view.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapListener2 extends GestureTouchListener {

	public final BatteryBarView8 owner;
	public final int width;
	public final int height;

	public TapListener2(BatteryBarView8 widget, Context context, int width, int height) {
		super(context);
		this.owner = widget;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onLongPressed() {

		// The pressed flag is passed to isTapGesture on ACTION_UP, so the release that ends a long
		// press does not open power usage.
		owner.pressed = true;
		Launcher.showOverlay();
	}

	@Override
	public void refresh() {

		// Setting moved makes the gesture count as a scroll when isTapGesture checks it on
		// release.
		owner.moved = true;
	}

	@Override
	public void onPreTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// The down point is kept in touchX and touchY. Both flags are cleared
			// so an earlier long press or scroll cannot block this tap.
			owner.touchX = event.getX();
			owner.touchY = event.getY();
			owner.pressed = false;
			owner.moved = false;
			break;

		case MotionEvent.ACTION_UP:

			float currentX = event.getX();
			float currentY = event.getY();
			if (LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, currentY, owner.pressed, owner.moved)) {

				// Only the down point is tested. For example, height 200 accepts y between 0 and
				// 150, across the full width.
				if (owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < (height * 3 / 4f)) {

					LauncherUtils.openPowerUsage(owner.context);
				}
			}
			break;

		default:
			break;
		}
	}
}
