/*
 * Runnable that copies the current day of month, English short weekday, year and short month into
 * the calendar widget's fields, then invalidates the widget so it redraws with today's values.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Updates the text for a calendar view.
 */
public final class InfoRefreshTask implements Runnable {

    public final CalendarWidget owner;

    public InfoRefreshTask(CalendarWidget widget) {
        owner = widget;
    }

    @Override
    public void run() {
        owner.dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        owner.weekday = LauncherUtils.getShortDayNameEnglish();
        owner.year = LauncherUtils.getCurrentYear();
        owner.month = LauncherUtils.getCurrentMonthShort();
        owner.invalidate();
    }
}
