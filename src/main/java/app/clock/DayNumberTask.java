/*
 * Runnable that sets a WeekCalendarView's day from the "dd" pattern, its weekday from the English
 * short day name and its month from the short month name. It then invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayNumberTask implements Runnable {
    public final WeekCalendarView target;

    public DayNumberTask(WeekCalendarView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        WeekCalendarView weekCalendarView = this.target;
        weekCalendarView.dayText = LauncherUtils.formatCurrentDate("dd");
        this.target.weekdayText = LauncherUtils.getShortDayNameEnglish();
        this.target.monthText = LauncherUtils.getCurrentMonthShort();
        this.target.invalidate();
    }
}
