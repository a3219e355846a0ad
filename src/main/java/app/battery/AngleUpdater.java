/*
 * Copies the battery percentage into the view, converts it to a sweep angle of 3.6 degrees per
 * percent, then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class AngleUpdater implements Runnable {

	public final CircleBatteryView2 owner;
	
	public AngleUpdater(CircleBatteryView2 widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.currentAngle = owner.level * 3.6f;

		owner.invalidate();
	}
}
