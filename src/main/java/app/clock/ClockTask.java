/*
 * Runnable that loads the current day of month, English short weekday, year and short month into a
 * WeekView's fields. It then invalidates the view so its next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class ClockTask implements Runnable {
    public final WeekView target;

    public ClockTask(WeekView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        WeekView weekView = this.target;
        weekView.dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        this.target.dayName = LauncherUtils.getShortDayNameEnglish();
        this.target.year = LauncherUtils.getCurrentYear();
        this.target.month = LauncherUtils.getCurrentMonthShort();
        this.target.invalidate();
    }
}
