/*
 * Fills the ClockView's day, weekday, month and year strings and picks a greeting label from the
 * current hour. It then invalidates the view so it redraws with the new values.
 */
package app.clock;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

import java.util.Calendar;

public final class TimeGreetingTask implements Runnable {
    public final ClockView target;

    public TimeGreetingTask(ClockView clockView) {
        this.target = clockView;
    }

    @Override
    public void run() {
        target.currentDay = LauncherUtils.formatCurrentDate("dd");
        target.currentWeekday = LauncherUtils.formatCurrentDate("EEE");
        target.currentMonth = LauncherUtils.formatCurrentDate("MMM");
        target.currentYear = LauncherUtils.formatCurrentDate("yyyy");
        // The Calendar is created on the first run and reused after that, reset to the current
        // time on every run.
        if (target.calendar == null) {
            target.calendar = Calendar.getInstance();
        }

        target.calendar.setTimeInMillis(System.currentTimeMillis());
        target.variant = Integer.parseInt((String) DateFormat.format("HH",
                target.calendar));

        // Hours 5–11 give MORNING, 12–17 give AFTERNOON, and 18–23 and 0–4 give EVENING. For
        // example, "07" parses to 7, which gives MORNING.
        if (target.variant >= 5 && target.variant < 12) {
            target.name = "MORNING";
        } else if (target.variant >= 12 && target.variant < 18) {
            target.name = "AFTERNOON";
        } else {
            target.name = "EVENING";
        }
        target.invalidate();
    }
}
