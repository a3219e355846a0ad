package app.clock;

import app.util.LauncherUtils;

/**
 * Sets "dd-MM" date text, today's English short day code, and the year on WeekdayStripView2,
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
        owner.dayCode = LauncherUtils.getShortDayNameEnglish();
        owner.yearText = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
