/*
 * Runnable that sets an AnalogClockView's day of month, full weekday, short month and year from
 * the current date, then invalidates the view so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekDateRefreshTask implements Runnable {
    public final AnalogClockView owner;

    public WeekDateRefreshTask(AnalogClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.date = LauncherUtils.formatCurrentDate("dd");
        owner.day = LauncherUtils.formatCurrentDate("EEEE");
        owner.month = LauncherUtils.getCurrentMonthShort();
        owner.year = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
