/*
 * Copies today's day number, full weekday name and full month name into a CurvedDateView, each
 * formatted with offset 0, then invalidates it to trigger a redraw.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayNumberRefresher implements Runnable {
    public final CurvedDateView owner;

    public DayNumberRefresher(CurvedDateView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.day = LauncherUtils.formatDateOffset("dd", 0);
        owner.weekday = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.month = LauncherUtils.formatDateOffset("MMMM", 0);
        owner.invalidate();
    }
}
