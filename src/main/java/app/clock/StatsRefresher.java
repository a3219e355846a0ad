/*
 * Runnable that sets a CalendarPathView2's day, dayName and month strings from LauncherUtils and
 * invalidates the view so its next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class StatsRefresher implements Runnable {
    public final CalendarPathView2 target;

    public StatsRefresher(CalendarPathView2 target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.day = LauncherUtils.getCurrentDayOfMonth();
        target.dayName = LauncherUtils.getShortDayName();
        target.month = LauncherUtils.getCurrentMonthShort();
        target.invalidate();
    }
}
