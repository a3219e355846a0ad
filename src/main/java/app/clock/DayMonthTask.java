/*
 * Runnable that fills a CalendarCardView with today's two-digit day, short weekday and full month
 * name, each formatted with a zero day offset. It then invalidates the card so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayMonthTask implements Runnable {
    public final CalendarCardView target;

    public DayMonthTask(CalendarCardView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        CalendarCardView calendarCardView = this.target;
        calendarCardView.dateText = LauncherUtils.formatDateOffset("dd", 0);
        this.target.dayText = LauncherUtils.formatDateOffset("EEE", 0);
        this.target.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        this.target.invalidate();
    }
}
