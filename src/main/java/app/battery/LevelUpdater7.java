/*
 * Refreshes a BatteryBarView7 from the system battery state: it stores the integer level, builds
 * percent text such as "42%", chooses the charge or discharge icon depending on whether the device
 * is charging, and then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class LevelUpdater7 implements Runnable {

	public final BatteryBarView7 owner;
	
	public LevelUpdater7(BatteryBarView7 widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.percent = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");

		if (LauncherUtils.isCharging(owner.context)) {

			owner.icon = owner.chargeIcon;
		}

		else {

			owner.icon = owner.dischargeIcon;
		}

		owner.invalidate();
	}
}
