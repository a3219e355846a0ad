package app.clock;

import app.util.LauncherUtils;

/**
 * Copies the current day, full day name, short month and date text into the owner, then
 * invalidates it.
 */
public final class DateNameUpdater implements Runnable {
    public final DateNameData owner;

    public DateNameUpdater(DateNameData owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.day =LauncherUtils.getCurrentDay();
        this.owner.dayName = LauncherUtils.formatCurrentDate("EEEE");
        this.owner.monthName = LauncherUtils.formatCurrentDate("MMM");
        this.owner.dateText =LauncherUtils.getCurrentDateText();
        this.owner.invalidate();
    }
}
