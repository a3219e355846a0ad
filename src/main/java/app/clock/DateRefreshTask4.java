/*
 * Fills a DayDateView4 with a full weekday name and a day-and-month string, both at offset 0, then
 * invalidates it so that the next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateRefreshTask4 implements Runnable {
    public final DayDateView4 owner;

    public DateRefreshTask4(DayDateView4 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.titleText = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.subtitleText = LauncherUtils.formatDateOffset("dd, MMMM", 0);
        owner.invalidate();
    }
}
