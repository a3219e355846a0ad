/*
 * A Runnable that sets a DateTileWidget's dayNumber ("dd"), monthName ("MMMM") and weekdayName
 * ("EEEE") from the current date, then invalidates the widget so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayMonthWeekdayRefresher implements Runnable {
    public final DateTileWidget view;

    public DayMonthWeekdayRefresher(DateTileWidget view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.view.monthName = LauncherUtils.formatCurrentDate("MMMM");
        this.view.weekdayName = LauncherUtils.formatCurrentDate("EEEE");
        this.view.invalidate();
    }
}
