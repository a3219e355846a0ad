/*
 * A Runnable that sets a WeekdayLabelView's dayNumber ("dd"), dayName ("EEEE") and abbreviated
 * monthName ("MMM") from the current date, then invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekdayMonthRefresher implements Runnable {
    public final WeekdayLabelView view;

    public WeekdayMonthRefresher(WeekdayLabelView weekdayLabelView) {
        this.view = weekdayLabelView;
    }

    @Override
    public final void run() {
        this.view.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.view.dayName = LauncherUtils.formatCurrentDate("EEEE");
        this.view.monthName = LauncherUtils.formatCurrentDate("MMM");
        this.view.invalidate();
    }
}
