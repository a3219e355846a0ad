/*
 * Stores the current battery level percent on the BatteryGauge3 and asks it to redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class BatteryValueRefresher implements Runnable {
	public final BatteryGauge3 view;

	public BatteryValueRefresher(BatteryGauge3 view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.percent = LauncherUtils.getBatteryLevelPercent(view.context);
		view.invalidate();
	}
}
