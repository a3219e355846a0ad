package app.clock;

import app.util.LauncherUtils;

/**
 * Copies the current day, English short day name, year and short month into the owner, then
 * invalidates it.
 */
public final class DateInfoUpdater2 implements Runnable {
    public final WeekRowView owner;

    public DateInfoUpdater2(WeekRowView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.day1 =LauncherUtils.getCurrentDayOfMonth();
        this.owner.day = LauncherUtils.getShortDayNameEnglish();
        this.owner.year =LauncherUtils.getCurrentYear();
        this.owner.month =LauncherUtils.getCurrentMonthShort();
        this.owner.invalidate();
    }
}
