/*
 * On each run it makes sure a calendar exists, sets it to the current time, and picks the hour
 * pattern from the system's 12/24-hour setting. It then fills the text fields that ShapedTimeView
 * draws and invalidates the view.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Sets ShapedTimeView's hour pattern, hour, minute and am/pm marker, then redraws.
 */
public final class HourMinuteUpdateRunnable implements Runnable {
    public final ShapedTimeView host;

    public HourMinuteUpdateRunnable(ShapedTimeView hostView) {
        host = hostView;
    }

    @Override
    public void run() {
        if (host.calendar == null) {
            host.calendar = Calendar.getInstance();
        }
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(host.context)) {
            host.hourPattern = "HH";
            // In 24-hour mode amPmText is cleared so a marker from earlier 12-hour use does not
            // remain.
            host.amPmText = "";
        } else {
            host.hourPattern = "hh";
            host.amPmText = (String) DateFormat.format("aa", host.calendar);
        }
        host.hourText = (String) DateFormat.format(host.hourPattern, host.calendar);
        host.minuteText = (String) DateFormat.format("mm", host.calendar);
        host.invalidate();
    }
}
