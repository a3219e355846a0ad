/*
 * Refreshes a DateTimeView2's hour, minute, day-of-month and short weekday texts from the current
 * time and then invalidates the view. The hour pattern follows the system's 12/24-hour setting
 * each time the runnable runs.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

/**
 * hourPattern carries the hour pattern, and hourText carries the formatted hour.
 */
public final class DateTimeUpdateRunnable implements Runnable {
    public final DateTimeView2 host;

    public DateTimeUpdateRunnable(DateTimeView2 view) {
        host = view;
    }

    @Override
    public void run() {
        if (DateFormat.is24HourFormat(host.context)) {
            host.hourPattern = "HH";
        } else {
            host.hourPattern = "hh";
        }
        // Unlike the other updaters, this one does not create the calendar, so host.calendar must
        // already be non-null when it runs.
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        host.hourText = (String) DateFormat.format(host.hourPattern, host.calendar);
        host.minuteText = (String) DateFormat.format("mm", host.calendar);
        host.dayText = LauncherUtils.getCurrentDayOfMonth();
        host.weekdayText = LauncherUtils.getShortDayName();
        host.invalidate();
    }
}
