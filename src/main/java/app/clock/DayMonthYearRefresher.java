/*
 * Sets a WeekCalendarView3's day, year and short month through formatDateOffset, takes the short
 * weekday from the English-formatting helper instead, and redraws once after all four are set.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DayMonthYearRefresher implements Runnable
{
    public final WeekCalendarView3 view;
    
    public DayMonthYearRefresher(final WeekCalendarView3 view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        this.view.dayOfMonth = LauncherUtils.formatDateOffset("dd", 0);
        this.view.weekday = LauncherUtils.formatCurrentDateEnglish("EEE");
        this.view.year = LauncherUtils.formatDateOffset("yyyy", 0);
        this.view.month = LauncherUtils.formatDateOffset("MMM", 0);
        this.view.invalidate();
    }
}
