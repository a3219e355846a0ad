package app.clock;

import app.util.LauncherUtils;

public final class WeekInfoRefresher implements Runnable
{
    public final CalendarWidget2 view;
    
    public WeekInfoRefresher(final CalendarWidget2 view) {
        this.view = view;
    }
    
    /**
     * Fills the day, short weekday, short month and year texts of CalendarWidget2, then redraws
     * once.
     */
    @Override
    public void run() {
        this.view.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.view.weekdayText = LauncherUtils.getShortDayName();
        this.view.monthText = LauncherUtils.getCurrentMonthShort();
        this.view.yearText = LauncherUtils.getCurrentYear();
        this.view.invalidate();
    }
}
