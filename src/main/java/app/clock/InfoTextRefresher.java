/*
 * Runnable that copies today's short English day name, day of month and short month name from
 * LauncherUtils into a CalendarWidget5, then redraws it.
 */
package app.clock;

import app.util.LauncherUtils;

public final class InfoTextRefresher implements Runnable {
    public final CalendarWidget5 view;

    public InfoTextRefresher(CalendarWidget5 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.weekday = LauncherUtils.getShortDayNameEnglish();
        view.dateText = LauncherUtils.getCurrentDayOfMonth();
        view.monthText = LauncherUtils.getCurrentMonthShort();
        view.invalidate();
    }
}
