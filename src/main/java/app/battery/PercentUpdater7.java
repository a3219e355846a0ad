/*
 * Stores the battery percentage in a BatteryTextView as an int count and as text such as "42%",
 * then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdater7 implements Runnable {

	public final BatteryTextView owner;
	
	public PercentUpdater7(BatteryTextView widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		owner.count = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.text = ViewUtils.appendIntAndString(new StringBuilder(), owner.count, "%");

		owner.invalidate();
	}
}
