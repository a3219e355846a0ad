/*
 * Sets an ArcTextClock's hour, minute and AM/PM text from the current time, choosing the hour
 * pattern from the system 24-hour setting, then redraws it. In 12-hour mode the marker is prefixed
 * with a space, unlike in CloseIconRefresher.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.wallpaper.ViewHelper;

public final class DigitalRefresher implements Runnable {
	public final ArcTextClock host;

	public DigitalRefresher(ArcTextClock arcTextClock) {
		this.host = arcTextClock;
	}

	@Override
	public final void run() {
		final ArcTextClock currentClock = host;
		// The host's calendar must already exist; it is reused, not created here.
		currentClock.calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(currentClock.context)) {
			// Example at 14:05: "HH" gives "14", while "hh" gives "02" with amPmText " PM".
			currentClock.hourPattern = "HH";
			currentClock.amPmText = "";
		} else {
			currentClock.hourPattern = "hh";
			currentClock.amPmText = ViewHelper.newBuilder(" ").append((String) DateFormat.format("aa", currentClock.calendar)).toString();
		}
		currentClock.hourText = (String) DateFormat.format(currentClock.hourPattern, currentClock.calendar);
		currentClock.minuteText = (String) DateFormat.format("mm", currentClock.calendar);
		host.invalidate();
	}
}
