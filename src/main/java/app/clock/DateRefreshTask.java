/*
 * Runnable that sets the day/month widget's day number, full weekday and full month name for
 * today, using formatDateOffset with offset 0, then invalidates the widget so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Updates the date label of the day/month widget.
 */
public final class DateRefreshTask implements Runnable {

    public final DayMonthWidget owner;

    public DateRefreshTask(DayMonthWidget widget) {
        owner = widget;
    }

    @Override
    public void run() {
        owner.dayText = LauncherUtils.formatDateOffset("dd", 0);
        owner.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        owner.invalidate();
    }
}
