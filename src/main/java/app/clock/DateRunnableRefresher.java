/*
 * Runnable that writes today's day, full weekday, short month and year into a TitledCardView and
 * then asks it to redraw.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Refreshes the day, weekday, month and year labels of {@link TitledCardView}.
 */
public final class DateRunnableRefresher implements Runnable {
    public final TitledCardView owner;

    public DateRunnableRefresher(TitledCardView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dayNumber  = LauncherUtils.formatDateOffset("dd",    0);
        owner.weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.monthName  = LauncherUtils.formatDateOffset("MMM",   0);
        owner.yearNumber = LauncherUtils.formatDateOffset("yyyy",  0);
        owner.invalidate();
    }
}
