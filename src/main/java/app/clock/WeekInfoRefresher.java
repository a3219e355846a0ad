package app.clock;

import app.util.LauncherUtils;

public final class WeekInfoRefresher implements Runnable
{
    public final ButtonState view;
    
    public WeekInfoRefresher(final ButtonState view) {
        this.view = view;
    }
    
    /**
     * Fills the day, short weekday, short month and year texts of ButtonState, then redraws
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
