package app.battery;

import app.util.LauncherUtils;

public final class ValueUpdater3 implements Runnable {

	public final DelayedInvalidate owner;

	public ValueUpdater3(DelayedInvalidate widget) {
		this.owner = widget;
	}

	@Override
	public void run() {

		// No int cast here. The value is stored exactly as returned before the redraw.
		owner.level = LauncherUtils.getBatteryLevelPercent(owner.context);
		owner.invalidate();
	}
}
