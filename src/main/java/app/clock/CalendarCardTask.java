/*
 * Runnable that copies the current day, weekday, month and year strings from LauncherUtils into
 * the owner view's text fields and then requests a redraw.
 */
package app.clock;

import app.util.LauncherUtils;

// Calendar widget update task
public class CalendarCardTask implements Runnable {

    // Reference to view
    public final CalendarCardView3 owner;

    // Constructor
    public CalendarCardTask(CalendarCardView3 owner) {
        this.owner = owner;
    }

    // Update date info
    @Override
    public void run() {
        owner.dayText = LauncherUtils.formatCurrentDate("dd");
        owner.weekdayText = LauncherUtils.getShortDayName();
        owner.monthText = LauncherUtils.getCurrentMonthShort();
        owner.yearText = LauncherUtils.getCurrentYear();
        // Invalidate comes after all four assignments so one redraw shows the new values together.
        owner.invalidate();
    }
}
