/*
 * Runnable that loads a DateLineView with today's day of month, full weekday name, short month and
 * year from LauncherUtils. It then invalidates the view so the new text is drawn.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekdayTask implements Runnable {
    public final DateLineView target;

    public WeekdayTask(DateLineView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        DateLineView dateLineView = this.target;
        dateLineView.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.target.weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        this.target.monthText = LauncherUtils.getCurrentMonthShort();
        this.target.yearText = LauncherUtils.getCurrentYear();
        this.target.invalidate();
    }
}
