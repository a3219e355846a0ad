/*
 * Runnable that fills a CalendarIconView's day, full weekday name (EEEE), short month (MMM) and
 * year text from LauncherUtils, then invalidates once so a single redraw shows all four.
 */
package app.clock;

import app.util.LauncherUtils;

public final class ClockRefreshTask3 implements Runnable {
    public final CalendarIconView view;

    public ClockRefreshTask3(CalendarIconView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.dayText = LauncherUtils.getCurrentDayOfMonth();
        view.weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        view.monthText = LauncherUtils.formatCurrentDate("MMM");
        view.yearText = LauncherUtils.getCurrentYear();
        view.invalidate();
    }
}
