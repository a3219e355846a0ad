package app.clock;

import app.util.LauncherUtils;

/** Sets the view's date line and day name to today's and redraws it. */
public final class MonthDayRefreshTask implements Runnable {
    public final CalendarPathView widget;

    public MonthDayRefreshTask(CalendarPathView widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // "MMMM,dd" gives the full month name, a comma with no space, and a two-digit day, e.g.
        // "June,27".
        widget.dateLine = LauncherUtils.formatCurrentDate("MMMM,dd");
        widget.dayName = LauncherUtils.formatCurrentDate("EEEE");
        widget.invalidate();
    }
}
