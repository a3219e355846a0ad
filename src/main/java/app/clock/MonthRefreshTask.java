/*
 * Runnable that sets a DayMonthView's two-digit "dd" day number, weekday and month name, then
 * invalidates the view so the new text is drawn.
 */
package app.clock;

import app.util.LauncherUtils;

public final class MonthRefreshTask implements Runnable {
    public final DayMonthView view;

    public MonthRefreshTask(DayMonthView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.view.weekday = DayMonthView.weekdayOf(this.view);
        this.view.monthName = DayMonthView.getMonth();
        this.view.invalidate();
    }
}
