package app.clock;

import app.util.LauncherUtils;

/**
 * Sets "dd-MM" date text, today's short day code with offset 0, and the year on WeekdayStripView2,
 * then redraws it.
 */
public final class MonthRefresher implements Runnable {
    public final WeekdayStripView2 owner;

    public MonthRefresher(WeekdayStripView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dateText = LauncherUtils.formatCurrentDate("dd-MM");
        owner.dayCode = LauncherUtils.getShortDayNameOffset(0);
        owner.yearText = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
