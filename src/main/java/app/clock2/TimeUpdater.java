/*
 * Fills a CircleClockView's hours and minutes from the current time, using "HH" under the device's
 * 24-hour setting and "hh" otherwise. It then calls the view's updateDate and requests a redraw.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeUpdater implements Runnable {

    public final CircleClockView host;

    public TimeUpdater(CircleClockView host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.calendar == null) {
            host.calendar = Calendar.getInstance();
        }

        host.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(host.context)) {
            // At 21:05 the hours read "21" in 24-hour mode and "09" otherwise.
            host.hours = (String) DateFormat.format("HH", host.calendar);
        } else {
            host.hours = (String) DateFormat.format("hh", host.calendar);
        }
        host.minutes = (String) DateFormat.format("mm", host.calendar);
        host.updateDate();
        host.invalidate();
    }
}
