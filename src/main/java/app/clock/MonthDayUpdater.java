/*
 * Runnable that sets a MonthDayView's full month name, two-digit day and full weekday name for the
 * current date (offset 0), then invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class MonthDayUpdater implements Runnable{
    public final MonthDayView view;

    public MonthDayUpdater(final MonthDayView view){
        this.view = view;
    }

    @Override
    public final void run() {
        MonthDayView view = this.view;
        view.monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        view.dayNumber = LauncherUtils.formatDateOffset("dd",0);
        view.weekdayName = LauncherUtils.formatDateOffset("EEEE",0);
        view.invalidate();
    }
}
