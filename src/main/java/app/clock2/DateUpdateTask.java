/*
 * Fills a CalendarView's hour, minute, date and weekday texts for the current moment, then
 * invalidates it so the new texts get drawn.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

public final class DateUpdateTask implements Runnable {
    public final CalendarView owner;

    public DateUpdateTask(CalendarView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean is24HourFormat = DateFormat.is24HourFormat(owner.context);
        // The hour pattern follows the system 24-hour setting, so 14:05 gives topText "14" or
        // "02"; middleText is "05" either way.
        String hourFormat = is24HourFormat ? "HH" : "hh";
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        owner.topText = (String) DateFormat.format(hourFormat, owner.calendar);
        owner.middleText = (String) DateFormat.format("mm", owner.calendar);
        owner.dateText = LauncherUtils.formatDateOffset("dd, MMMM", 0);
        owner.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.invalidate();
    }
}
