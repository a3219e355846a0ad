/*
 * Runnable that refreshes a CalendarWidget's hour, minute, date and day-name strings and then
 * requests a redraw, writing straight into the owner's fields.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

public final class DateTimeUpdater implements Runnable {
    public final CalendarWidget owner;

    public DateTimeUpdater(CalendarWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (DateFormat.is24HourFormat(owner.context)) {
            // hourPattern is re-read each run to follow the 12/24-hour setting.
            owner.hourPattern = "HH";
        } else {
            owner.hourPattern = "hh";
        }
        // owner.calendar must already exist; unlike ClockUpdater, this runnable does not create
        // it.
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        owner.hours = (String) DateFormat.format(owner.hourPattern, owner.calendar);
        owner.minutes = (String) DateFormat.format("mm", owner.calendar);
        // The date and day name are formatted through LauncherUtils with offset 0, not from
        // owner.calendar, and the date pattern gives, for example, "05, March".
        owner.dateText = LauncherUtils.formatDateOffset("dd, MMMM", 0);
        owner.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.invalidate();
    }
}
