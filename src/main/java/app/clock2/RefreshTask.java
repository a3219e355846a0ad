/*
 * Runnable that refreshes the owning HexClockView's time and day-of-month text, then asks it to
 * redraw.
 */
package app.clock2;

import app.util.LauncherUtils;

public final class RefreshTask implements Runnable {
	public final HexClockView owner;

	public RefreshTask(final HexClockView view) {
		owner = view;
	}

	@Override
	public final void run() {
		owner.updateTime();

		owner.dateText = LauncherUtils.getCurrentDayOfMonth();
		owner.invalidate();
	}
}
