/*
 * Reads the system clock into a BarClockView's calendar, sets its hour, minute and AM/PM text,
 * then invalidates it so the next draw shows them.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeUpdater6 implements Runnable {
	public final BarClockView
		owner;

	public TimeUpdater6(BarClockView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.calendar.setTimeInMillis(System.currentTimeMillis());

		if(DateFormat.is24HourFormat(owner.context)) {
			owner.hourFormat = "HH";
			// Emptied so that no marker from an earlier 12-hour run remains.
			owner.amPmText = "";
		}
		else {
			owner.hourFormat = "hh";
			owner.amPmText = (String) DateFormat.format("aa", owner.calendar);
		}

		owner.hourText = (String) DateFormat.format(owner.hourFormat, owner.calendar);
		owner.minuteText = (String) DateFormat.format("mm", owner.calendar);

		owner.invalidate();
	}
}
