/*
 * Runnable that fills a DayMonthWidget2 with today's two-digit day, short weekday name, short
 * month and year from LauncherUtils. It then invalidates the widget so the next draw uses them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateInfoTask implements Runnable {
    public final DayMonthWidget2 target;

    public DateInfoTask(DayMonthWidget2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        DayMonthWidget2 dayMonthWidget2 = this.target;
        dayMonthWidget2.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.target.weekdayName = LauncherUtils.getShortDayName();
        this.target.monthName = LauncherUtils.getCurrentMonthShort();
        this.target.yearText = LauncherUtils.getCurrentYear();
        this.target.invalidate();
    }
}
