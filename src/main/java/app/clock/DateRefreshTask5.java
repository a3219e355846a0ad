/*
 * Runnable that writes the two-digit day, the full weekday name and the full month name for offset
 * 0 into a DayNameWidgetView, then invalidates the view so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateRefreshTask5 implements Runnable {
    public final DayNameWidgetView owner;

    public DateRefreshTask5(DayNameWidgetView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        owner.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.month = LauncherUtils.formatDateOffset("MMMM", 0);
        owner.invalidate();
    }
}
