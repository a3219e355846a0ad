/*
 * Runnable that fills a CalendarWidget4 with today's day number, short month and seven short
 * weekday names, then invalidates it. Each weekday field receives the weekday at a fixed offset
 * from today: monday -3 through sunday +3, with thursday as today. So the name a field holds
 * depends on the current date rather than on the field's name.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Refreshes the day, month and week strip labels of {@link CalendarWidget4}.
 */
public final class WeekStripRefresher2 implements Runnable {
    public final CalendarWidget4 owner;

    public WeekStripRefresher2(CalendarWidget4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dayNumber  = LauncherUtils.formatDateOffset("dd", 0);
        owner.thursday   = LauncherUtils.formatDateOffset("EEE", 0);
        owner.monthLabel = LauncherUtils.formatDateOffset("MMM", 0);
        owner.monday     = LauncherUtils.formatDateOffset("EEE", -3);
        owner.tuesday    = LauncherUtils.formatDateOffset("EEE", -2);
        owner.wednesday  = LauncherUtils.formatDateOffset("EEE", -1);
        owner.friday     = LauncherUtils.formatDateOffset("EEE", 1);
        owner.saturday   = LauncherUtils.formatDateOffset("EEE", 2);
        owner.sunday     = LauncherUtils.formatDateOffset("EEE", 3);
        owner.invalidate();
    }
}
