/*
 * Fills a MonthDayView3's day, weekday, month and year strings from the current date with patterns
 * dd, EEEE, MMMM and yyyy.
 */
package app.clock;

import app.util.LauncherUtils;

// Runnable that refreshes date-related string fields on a MonthDayView3
public final class DateFieldsUpdater implements Runnable {
    public final MonthDayView3 owner;

    public DateFieldsUpdater(MonthDayView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dayText = LauncherUtils.formatDateOffset("dd", 0);
        owner.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        owner.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
        // The view redraws only after invalidate(), so the new strings appear together.
        owner.invalidate();
    }
}
