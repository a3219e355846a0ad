/*
 * Runnable that sets a DateStripView2's day, short weekday, short month and year from
 * LauncherUtils, then invalidates the view, so each posted run redraws it with the current date.
 */
package app.clock;

import app.util.LauncherUtils;

public final class FullRefreshTask implements Runnable {
    public final DateStripView2 owner;
    public FullRefreshTask(DateStripView2 owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.day = LauncherUtils.getCurrentDayOfMonth();
        owner.weekday = LauncherUtils.getShortDayName();
        owner.month = LauncherUtils.getCurrentMonthShort();
        owner.year = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
