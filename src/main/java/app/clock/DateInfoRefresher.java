/*
 * Runnable that overwrites a DateWidgetView2's weekday, month, day-number and year strings via
 * LauncherUtils.formatDateOffset at offset 0, then invalidates the view; it must run on the view's
 * UI thread.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateInfoRefresher implements Runnable {
    public final DateWidgetView2 target;

    public DateInfoRefresher(DateWidgetView2 target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        target.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        target.dayNumberText = LauncherUtils.formatDateOffset("dd", 0);
        target.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
        target.invalidate();
    }
}
