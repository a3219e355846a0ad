/*
 * Copies a WeekCircleView2's day of month, English short weekday, year and short month from
 * LauncherUtils getters, then invalidates once so a single redraw shows all four.
 */
package app.clock;

import app.util.LauncherUtils;

public final class InfoLineRefresher implements Runnable
{
    public final WeekCircleView2 view;
    
    public InfoLineRefresher(final WeekCircleView2 view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        this.view.dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        this.view.currentDay = LauncherUtils.getShortDayNameEnglish();
        this.view.year = LauncherUtils.getCurrentYear();
        this.view.monthName = LauncherUtils.getCurrentMonthShort();
        this.view.invalidate();
    }
}
