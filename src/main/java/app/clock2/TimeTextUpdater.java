/*
 * Refreshes a TimeOnPathView's time strings from the current clock and the system 24-hour setting,
 * then invalidates it. The owner's calendar is created on first use.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeTextUpdater implements Runnable {

    @Override
    public final void run() {
        // This lazy creation lets the task run before the owner has set up its calendar.
        if (owner.calendar == null) owner.calendar = Calendar.getInstance();
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());

        boolean is24HourFormat = DateFormat.is24HourFormat(this.owner.context);
        if (is24HourFormat) {
            this.owner.hourPattern = "HH";
            // In 24-hour mode the marker is emptied, so no stale AM/PM text remains after a
            // switch.
            this.owner.amPmText = "";
        } else {
            this.owner.hourPattern = "hh";
            this.owner.amPmText = (String) DateFormat.format("aa", owner.calendar);
        }

        // At 21:05 this gives hour "21" in 24-hour mode, or "09" plus the locale's PM marker in
        // 12-hour mode; the minute is "05".
        this.owner.hourText = (String) DateFormat.format(this.owner.hourPattern, owner.calendar);
        this.owner.minuteText = String.valueOf(DateFormat.format("mm", owner.calendar));
        this.owner.invalidate();
    }

    public final TimeOnPathView owner;

    public TimeTextUpdater(TimeOnPathView owner) {
        this.owner = owner;
    }
}
