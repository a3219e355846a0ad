/*
 * Fills a ClockFaceView's day-of-month, short weekday and short month strings with offset 0, then
 * invalidates it so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateFieldsRunnable implements Runnable {

    public DateFieldsRunnable(ClockFaceView target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        target.dayOfMonthText = LauncherUtils.formatDateOffset("dd", 0);
        target.weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
        target.monthText = LauncherUtils.formatDateOffset("MMM", 0);
        target.invalidate();
    }

    public final ClockFaceView target;
}
