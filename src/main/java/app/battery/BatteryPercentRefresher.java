/*
 * Reads the battery level, truncates it to an int, stores it with its "NN%" label on the
 * BatteryBarView5, then asks the view to redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryPercentRefresher implements Runnable {
	public final BatteryBarView5 view;

	public BatteryPercentRefresher(BatteryBarView5 view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.percent = (int)LauncherUtils.getBatteryLevelPercent(view.context);
		view.label = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
		view.invalidate();
	}
}
