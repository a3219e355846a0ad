/*
 * Runnable that writes today's day number, full month and short weekday into a MonthLabelView2 and
 * then invalidates it to redraw.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Refreshes the day, month and weekday labels of {@link MonthLabelView2}.
 */
public final class DayMonthRefresher implements Runnable {
    public final MonthLabelView2 owner;

    public DayMonthRefresher(MonthLabelView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        owner.monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        owner.weekdayName = LauncherUtils.formatDateOffset("EEE", 0);
        owner.invalidate();
    }
}
