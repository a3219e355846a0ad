/*
 * Sets a DayBadgeWidget's short weekday, two-digit day and short month with offset 0, then
 * invalidates it so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayUpdateRunnable implements Runnable {

    public DayUpdateRunnable(DayBadgeWidget target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        target.weekdayName = LauncherUtils.formatDateOffset("EE", 0);
        target.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        target.monthName = LauncherUtils.getCurrentMonthShort();
        target.invalidate();
    }

    public final DayBadgeWidget target;
}
