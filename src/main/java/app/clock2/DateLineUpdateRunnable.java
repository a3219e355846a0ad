/*
 * Refreshes the text fields of a WatchFaceView2 and then invalidates it so it repaints. periodText
 * gets a weekday and date line for offset 0. minuteText gets the hours and minutes in the system's
 * 12- or 24-hour form, and dateText gets the am/pm marker in 12-hour mode. The calendar is created
 * on first use.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

import java.util.Calendar;

public final class DateLineUpdateRunnable implements Runnable {
    public final WatchFaceView2 host;

    public DateLineUpdateRunnable(WatchFaceView2 view) {
        host = view;
    }

    @Override
    public void run() {
        host.periodText = LauncherUtils.formatDateOffset("EEE | dd MMM", 0);
        if (host.calendar == null) {
            host.calendar = Calendar.getInstance();
        }
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(host.context)) {
            host.minuteText = (String) DateFormat.format("HH:mm", host.calendar);
            // In 24-hour mode there is no marker, so dateText is emptied rather than keeping a
            // stale AM/PM.
            host.dateText = "";
        } else {
            host.minuteText = (String) DateFormat.format("hh:mm", host.calendar);
            // For example, at 14:05 in 12-hour mode minuteText is "02:05" and dateText holds the
            // afternoon marker.
            host.dateText = (String) DateFormat.format("aa", host.calendar);
        }
        host.invalidate();
    }
}
