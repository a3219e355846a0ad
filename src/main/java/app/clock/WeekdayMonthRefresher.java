package app.clock;

import app.util.LauncherUtils;

/**
 * Loads today's two-digit day, full weekday and short month name into the view, then redraws it.
 */
public final class WeekdayMonthRefresher implements Runnable {
    public final WeekdayLabelView view;

    public WeekdayMonthRefresher(WeekdayLabelView weekdayLabelView) {
        this.view = weekdayLabelView;
    }

    @Override
    public final void run() {
        this.view.dayNumberText = LauncherUtils.formatCurrentDate("dd");
        this.view.weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        this.view.monthText = LauncherUtils.formatCurrentDate("MMM");
        this.view.invalidate();
    }
}
