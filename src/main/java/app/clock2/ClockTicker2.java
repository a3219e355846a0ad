/*
 * Runnable that refreshes a TimeDisplayView's hour and minute strings from the current time and
 * then requests a redraw; it writes straight into the owner's fields and schedules nothing itself.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class ClockTicker2 implements Runnable {
    public final TimeDisplayView owner;

    public ClockTicker2(TimeDisplayView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This is checked on every run, so a change to the 12/24-hour setting shows on the next
        // run; "hh" yields 01 to 12.
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.hourPattern = "HH";
        } else {
            owner.hourPattern = "hh";
        }
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        owner.hours = (String) DateFormat.format(owner.hourPattern, owner.calendar);
        owner.minutes = (String) DateFormat.format("mm", owner.calendar);
        owner.invalidate();
    }
}
