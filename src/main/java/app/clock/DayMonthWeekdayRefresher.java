package app.clock;

import app.util.LauncherUtils;

/**
 * Sets the two-digit day, full month and full weekday text on the view, then redraws it.
 */
public final class DayMonthWeekdayRefresher implements Runnable {
    public final DigitalTouchListener view;

    public DayMonthWeekdayRefresher(DigitalTouchListener digitalTouchListener) {
        this.view = digitalTouchListener;
    }

    @Override
    public final void run() {
        this.view.dayText = LauncherUtils.formatCurrentDate("dd");
        this.view.monthText = LauncherUtils.formatCurrentDate("MMMM");
        this.view.weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        this.view.invalidate();
    }
}
