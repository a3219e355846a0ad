/*
 * Sets an ArcTextView's timeText to the current time and invalidates the view so it repaints,
 * creating the calendar on first use.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeTextUpdateRunnable implements Runnable {
    public final ArcTextView host;

    public TimeTextUpdateRunnable(ArcTextView view) {
        host = view;
    }

    @Override
    public void run() {
        if (host.calendar == null) {
            host.calendar = Calendar.getInstance();
        }
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(host.context)) {
            host.timeText = (String) DateFormat.format("HH:mm", host.calendar);
        } else {
            // In 12-hour mode the am/pm marker goes into the same string; for example, 14:05
            // becomes "02:05" followed by the afternoon marker.
            host.timeText = (String) DateFormat.format("hh:mm aa", host.calendar);
        }
        host.invalidate();
    }
}
