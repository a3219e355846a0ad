/*
 * A Runnable that fills a CalendarCardView2 with today's weekday ("EEEE"), month ("MMMM"), day
 * ("dd") and year ("yyyy") through LauncherUtils.formatDateOffset with offset 0, then invalidates
 * the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class FullDateRefresher implements Runnable {
    public final CalendarCardView2 view;

    public FullDateRefresher(CalendarCardView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        this.view.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        this.view.dayText = LauncherUtils.formatDateOffset("dd", 0);
        this.view.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
        this.view.invalidate();
    }
}
