/*
 * Runnable that copies the current day of month, short weekday and short month name from
 * LauncherUtils into a MonthCalendarView, then invalidates it so the next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateTextRefreshTask implements Runnable {
    public final MonthCalendarView owner;
    public DateTextRefreshTask(MonthCalendarView owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.day = LauncherUtils.getCurrentDayOfMonth();
        owner.weekday = LauncherUtils.getShortDayName();
        owner.month = LauncherUtils.getCurrentMonthShort();
        owner.invalidate();
    }
}
