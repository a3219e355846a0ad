/*
 * Refreshes a StaticTextClockView's text fields from the current time. It sets the hour in 12- or
 * 24-hour form, following the device setting, along with the minutes, an AM/PM suffix, the weekday
 * name and a month-day-year date line, then requests a redraw.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;

import java.util.Calendar;

public final class DayDateUpdater implements Runnable {

    public final StaticTextClockView host;

    public DayDateUpdater(StaticTextClockView host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.calendar == null) {
            host.calendar = Calendar.getInstance();
        }
        host.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(host.context)) {
            // amPmText is empty in 24-hour mode and otherwise is a leading space plus the marker.
            host.hourPattern = "HH";
            host.amPmText = "";
        } else {
            host.hourPattern = "hh";
            // In 12-hour mode at 3 pm, hourText becomes "03" and amPmText becomes a space followed
            // by the locale's PM marker.
            host.amPmText = ViewHelper.newBuilder(" ")
                    .append(DateFormat.format("aa", host.calendar))
                    .toString();
        }
        host.hourText = (String) DateFormat.format(host.hourPattern, host.calendar);
        host.minuteText = (String) DateFormat.format("mm", host.calendar);
        host.dayText = LauncherUtils.formatDateOffset("EEEE", 0);
        host.dateLine = LauncherUtils.formatDateOffset("MMM dd, yyyy", 0);
        host.invalidate();
    }
}
