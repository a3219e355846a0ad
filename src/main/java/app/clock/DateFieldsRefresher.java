/*
 * Runnable that copies the current day (pattern dd), short weekday, short month and year into a
 * MonthHeaderView's text fields, then invalidates it so the next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateFieldsRefresher implements Runnable {
    public final MonthHeaderView target;

    public DateFieldsRefresher(MonthHeaderView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.target.weekdayText = LauncherUtils.getShortDayName();
        this.target.monthName = LauncherUtils.getCurrentMonthShort();
        this.target.yearText = LauncherUtils.getCurrentYear();
        this.target.invalidate();
    }
}
