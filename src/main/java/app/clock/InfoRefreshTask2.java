/*
 * Runnable that copies the current day of month, short day name and short month name from
 * LauncherUtils into a MonthDayView4, then invalidates it to redraw.
 */
package app.clock;

import app.util.LauncherUtils;

public final class InfoRefreshTask2 implements Runnable {
    public final MonthDayView4 view;

    public InfoRefreshTask2(MonthDayView4 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.date = LauncherUtils.getCurrentDayOfMonth();
        this.view.weekday = LauncherUtils.getShortDayName();
        this.view.monthName = LauncherUtils.getCurrentMonthShort();
        this.view.invalidate();
    }
}
