/*
 * Runnable that refreshes a DateClockView2's day, full month name and year strings through
 * LauncherUtils. It then sets the owner's hour and minute text from its shared calendar and
 * invalidates it. The hour pattern is HH or hh, following the device's 24-hour setting, and is
 * stored in the owner's timePattern.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

public final class ClockUpdater4 implements Runnable {
	
	public final DateClockView2 owner;
	
	public ClockUpdater4(DateClockView2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.dayText = LauncherUtils.formatDateOffset("dd", 0);
		owner.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
		owner.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
		owner.calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(owner.context)) {
			owner.timePattern = "HH";
		} else {
			owner.timePattern = "hh";
		}
		owner.hourText = (String) DateFormat.format(owner.timePattern, owner.calendar);
		owner.minuteText = (String) DateFormat.format("mm", owner.calendar);
		owner.invalidate();
	}
	
}
