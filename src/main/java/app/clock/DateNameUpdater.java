package app.clock;

import app.util.LauncherUtils;

/**
 * Copies the current day, full day name, short month and year into the owner, then
 * invalidates it.
 */
public final class DateNameUpdater implements Runnable {
    public final DayRibbonView owner;

    public DateNameUpdater(DayRibbonView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dayNumber =LauncherUtils.getCurrentDayOfMonth();
        this.owner.dayName = LauncherUtils.formatCurrentDate("EEEE");
        this.owner.monthName = LauncherUtils.formatCurrentDate("MMM");
        this.owner.yearText =LauncherUtils.getCurrentYear();
        this.owner.invalidate();
    }
}
