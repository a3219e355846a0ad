/*
 * Copies the battery percentage into a BatteryBarView8 without an int cast, then requests a
 * redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ScoreUpdater implements Runnable {

	public final BatteryBarView8 owner;
	
	public ScoreUpdater(BatteryBarView8 widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		owner.percent = LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.invalidate();
	}
}
