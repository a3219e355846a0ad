/*
 * Sets a CloseIconView's hour, minute and AM/PM text from the current time, picking 24- or 12-hour
 * hours from the system setting, then asks the view to redraw.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class CloseIconRefresher implements Runnable {
	public final CloseIconView host;

	public CloseIconRefresher(CloseIconView closeIconView) {
		this.host = closeIconView;
	}

	@Override
	public final void run() {
		final CloseIconView currentClock = host;
		// The host's calendar must already exist; it is reused, not created here.
		currentClock.calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(currentClock.context)) {
			// Unlike the arc clock, amPmText has no leading space.
			currentClock.hourPattern = "HH";
			currentClock.amPmText = "";
		} else {
			currentClock.hourPattern = "hh";
			currentClock.amPmText = (String) DateFormat.format("aa", currentClock.calendar);
		}
		currentClock.hourText = (String) DateFormat.format(currentClock.hourPattern, currentClock.calendar);
		currentClock.minuteText = (String) DateFormat.format("mm", currentClock.calendar);
		host.invalidate();
	}
}
