/*
 * Runnable that writes the current date for offset 0 into a DateTimeView as the two-digit day,
 * full weekday, short month and four-digit year, then invalidates the view to redraw it.
 */
package app.clock;

import app.util.LauncherUtils;

public final class FullDateRefreshTask implements Runnable {
    public final DateTimeView owner;

    public FullDateRefreshTask(DateTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        owner.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.monthName = LauncherUtils.formatDateOffset("MMM", 0);
        owner.year = LauncherUtils.formatDateOffset("yyyy", 0);
        owner.invalidate();
    }
}
