/*
 * Copies the battery percentage, without an int cast, into a WaveBatteryView and then requests a
 * redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ValueUpdater3 implements Runnable {

	public final WaveBatteryView owner;

	public ValueUpdater3(WaveBatteryView widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		owner.level = LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.invalidate();
	}
}
