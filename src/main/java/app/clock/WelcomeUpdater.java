package app.clock;

import app.util.LauncherUtils;

/**
 * Copies the full day name, the day of month, the short month and the year into a WelcomeView,
 * then invalidates it.
 */
public final class WelcomeUpdater implements Runnable {
    public final WelcomeView owner;

    public WelcomeUpdater(WelcomeView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.day = LauncherUtils.formatCurrentDate("EEEE");
        this.owner.day1 = LauncherUtils.getCurrentDayOfMonth();
        this.owner.month = LauncherUtils.getCurrentMonthShort();
        this.owner.year = LauncherUtils.getCurrentYear();
        this.owner.invalidate();
    }
}
