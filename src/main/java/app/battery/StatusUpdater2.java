/*
 * Picks the charging or discharging drawable for a BatteryIconView7 depending on whether the
 * device is charging, stores the integer battery percentage, then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class StatusUpdater2 implements Runnable {

	public final BatteryIconView7 owner;
	
	public StatusUpdater2(BatteryIconView7 widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		if (LauncherUtils.isCharging(owner.context)) {

			owner.currentDrawable = owner.chargingDrawable;
		} else {

			owner.currentDrawable = owner.dischargingDrawable;
		}

		owner.percent = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.invalidate();
	}
}
