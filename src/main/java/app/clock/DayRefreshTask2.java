/*
 * Runnable that refreshes a MonthGridView's day name, month name and year text from current-date
 * helpers, then invalidates the view so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayRefreshTask2 implements Runnable {
    public final MonthGridView owner;
    public DayRefreshTask2(MonthGridView owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.dayName = MonthGridView.getTodayDay();
        owner.monthName = MonthGridView.getMonth();
        owner.yearText = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
