/*
 * Runnable that sets a MonthWidget's day of month, full weekday and full month name from the
 * current date, then invalidates the widget so it redraws with them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateOverlayUpdater implements Runnable {
    public final MonthWidget view;

    public DateOverlayUpdater(MonthWidget view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.view.weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        this.view.monthText = LauncherUtils.formatCurrentDate("MMMM");
        this.view.invalidate();
    }
}
