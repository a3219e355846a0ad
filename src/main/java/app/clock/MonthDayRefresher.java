/*
 * Runnable that writes the current full month name and two-digit day into a MonthLabelView and
 * invalidates it; each post runs it once, and nothing here posts it again.
 */
package app.clock;

import app.util.LauncherUtils;

public final class MonthDayRefresher implements Runnable {

    public final MonthLabelView monthLabelView;

    public MonthDayRefresher(MonthLabelView monthLabelView) {
        this.monthLabelView = monthLabelView;
    }

    @Override
    public final void run() {
        String pattern = "MMMM";
        String currentMonth = LauncherUtils.formatDateOffset(pattern, 0);
        monthLabelView.monthText = currentMonth;

        pattern = "dd";
        String currentDay = LauncherUtils.formatDateOffset(pattern, 0);
        monthLabelView.dayText = currentDay;

        monthLabelView.invalidate();
    }
}
