/*
 * Runnable that fills a DateWidget's day, short month, short weekday and four-digit year from the
 * current date, then invalidates the widget so the new text is drawn.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateRefreshTask2 implements Runnable {
    public final DateWidget owner;

    public DateRefreshTask2(DateWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dayText = LauncherUtils.formatCurrentDate("dd");
        owner.monthText = LauncherUtils.formatCurrentDate("MMM");
        owner.weekdayText = LauncherUtils.formatCurrentDate("EEE");
        owner.yearText = LauncherUtils.formatCurrentDate("yyyy");
        owner.invalidate();
    }
}
