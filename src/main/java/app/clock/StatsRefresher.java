package app.clock;

import app.util.LauncherUtils;

/**
 * Fills the view's day, weekday and month text, then invalidates so it redraws with them.
 */
public final class StatsRefresher implements Runnable {
    public final BatteryBarRefresher target;

    public StatsRefresher(BatteryBarRefresher target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.dayOfMonth = LauncherUtils.getCurrentDay();
        target.weekday = LauncherUtils.getShortDayName();
        target.month = LauncherUtils.getCurrentMonthShort();
        target.invalidate();
    }
}
