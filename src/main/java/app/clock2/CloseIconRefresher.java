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
		currentClock.calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(currentClock.context)) {
			// label holds a pattern, not display text. Unlike the arc clock, amPmText has no
			// leading space.
			currentClock.label = "HH";
			currentClock.amPmText = "";
		} else {
			currentClock.label = "hh";
			currentClock.amPmText = (String) DateFormat.format("aa", currentClock.calendar);
		}
		currentClock.hourText = (String) DateFormat.format(currentClock.label, currentClock.calendar);
		currentClock.minuteText = (String) DateFormat.format("mm", currentClock.calendar);
		// Runs once per post and does not reschedule itself.
		host.invalidate();
	}
}
