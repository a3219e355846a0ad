/*
 * Refreshes the time fields of a GreetingClockView3 on each run and invalidates it; owner.calendar
 * must already exist. At 21:07 on the 12-hour setting hourText is 09 with the locale's am/pm
 * marker, and hourOfDay is 21 because it always parses the HH form; on the 24-hour setting
 * amPmText is empty.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeUpdater5 implements Runnable {
    public final GreetingClockView3 owner;

    public TimeUpdater5(GreetingClockView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourPattern = "HH";
            this.owner.amPmText = "";
        } else {
            this.owner.hourPattern = "hh";
            this.owner.amPmText = (String) DateFormat.format("aa", this.owner.calendar);
        }
        this.owner.hourText = (String) DateFormat.format(this.owner.hourPattern, this.owner.calendar);
        this.owner.minuteText = (String) DateFormat.format("mm", this.owner.calendar);
        this.owner.hourOfDay = Integer.parseInt((String) DateFormat.format("HH", this.owner.calendar));
        this.owner.invalidate();
    }
}
