/*
 * Runnable that formats the current date into a DateWidget3's four fields: day and month as
 * "dd.MM", short weekday, short month and four-digit year. It then invalidates the widget so it
 * redraws them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateDigitsTask implements Runnable {
    public final DateWidget3 target;

    public DateDigitsTask(DateWidget3 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        DateWidget3 dateWidget3 = this.target;
        dateWidget3.dayMonthText = LauncherUtils.formatCurrentDate("dd.MM");
        this.target.weekdayText = LauncherUtils.formatCurrentDate("EEE");
        this.target.monthText = LauncherUtils.formatCurrentDate("MMM");
        this.target.yearText = LauncherUtils.formatCurrentDate("yyyy");
        this.target.invalidate();
    }
}
