/*
 * Sets a DigitalClockView7's timeText to the current hours and minutes in the system's 12- or
 * 24-hour form, then invalidates it. The runnable does not create the calendar, so host.calendar
 * must be non-null when it runs.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeTextRefreshRunnable implements Runnable {
    public final DigitalClockView7 host;

    public TimeTextRefreshRunnable(DigitalClockView7 view) {
        host = view;
    }

    @Override
    public void run() {
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(host.context)) {
            host.timeText = (String) DateFormat.format("HH:mm", host.calendar);
        } else {
            host.timeText = (String) DateFormat.format("hh:mm", host.calendar);
        }
        host.invalidate();
    }
}
