/*
 * Fills a CalendarDialWidget with the current day of month, short weekday, short month and year,
 * then invalidates it so the new strings appear on the next draw.
 */
package app.clock;

import app.util.LauncherUtils;

public final class TimeRefresher implements Runnable {
    public final CalendarDialWidget owner;

    public TimeRefresher(CalendarDialWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dayNumber = LauncherUtils.getCurrentDayOfMonth();
        owner.weekday = LauncherUtils.getShortDayName();
        owner.monthName = LauncherUtils.getCurrentMonthShort();
        owner.year = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
