package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * periodText holds the hour pattern, minuteText the hour, secondText the minute, and dateText the
 * am/pm marker.
 */
public final class HourMinuteUpdateRunnable implements Runnable {
    public final ShapedTimeView host;

    public HourMinuteUpdateRunnable(ShapedTimeView hostView) {
        host = hostView;
    }

    @Override
    public void run() {
        // The calendar is created on the first run if the host has none.
        if (host.calendar == null) {
            host.calendar = Calendar.getInstance();
        }
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        // "HH" gives 00–23 and blanks the marker, while "hh" gives 01–12.
        if (DateFormat.is24HourFormat(host.context)) {
            host.periodText = "HH";
            host.dateText = "";
        } else {
            host.periodText = "hh";
            host.dateText = (String) DateFormat.format("aa", host.calendar);
        }
        host.minuteText = (String) DateFormat.format(host.periodText, host.calendar);
        host.secondText = (String) DateFormat.format("mm", host.calendar);
        host.invalidate();
    }
}
