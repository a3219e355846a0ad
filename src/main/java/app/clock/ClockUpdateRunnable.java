/*
 * Runnable that fills a CalendarWidget6's date fields and then invalidates it so it redraws with
 * them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class ClockUpdateRunnable implements Runnable {
    public ClockUpdateRunnable(CalendarWidget6 calendarwidget) {
        super();
        target = calendarwidget;
    }

    @Override
    public final void run() {
        target.weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        target.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        target.monthName = LauncherUtils.formatDateOffset("MMM", 0);
        target.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
        // formatMonth and formatDay are called with offsets 0, 1 and 2, filling one pair of fields
        // per offset; the day number for offset 0 comes from the dd pattern above.
        target.dayRight = CalendarWidget6.formatMonth(0);
        target.nextDayNumber = CalendarWidget6.formatDay(1);
        target.nextDayRight = CalendarWidget6.formatMonth(1);
        target.dayAfterNext = CalendarWidget6.formatDay(2);
        target.dayAfterNextRight = CalendarWidget6.formatMonth(2);
        target.invalidate();
    }
    public final CalendarWidget6 target;
}
