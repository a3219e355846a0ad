/*
 * Fills a WeekStripView2's seven short day names, its seven day-of-month texts and one short
 * month, then invalidates once after all fifteen fields are set.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekStripRefresher implements Runnable
{
    public final WeekStripView2 view;
    
    public WeekStripRefresher(final WeekStripView2 view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        // The column fields take offsets 0 through 6 in order, so mondayName holds the offset-0
        // name whatever weekday that is. The date fields below follow the same offsets.
        this.view.mondayName = LauncherUtils.formatDateOffset("EEE", 0);
        this.view.tuesdayName = LauncherUtils.formatDateOffset("EEE", 1);
        this.view.wednesdayName = LauncherUtils.formatDateOffset("EEE", 2);
        this.view.thursdayName = LauncherUtils.formatDateOffset("EEE", 3);
        this.view.fridayName = LauncherUtils.formatDateOffset("EEE", 4);
        this.view.saturdayName = LauncherUtils.formatDateOffset("EEE", 5);
        this.view.sundayName = LauncherUtils.formatDateOffset("EEE", 6);
        this.view.monthName = LauncherUtils.getCurrentMonthShort();
        this.view.mondayDate = LauncherUtils.getDayOfMonthOffset(0);
        this.view.tuesdayDate = LauncherUtils.getDayOfMonthOffset(1);
        this.view.wednesdayDate = LauncherUtils.getDayOfMonthOffset(2);
        this.view.thursdayDate = LauncherUtils.getDayOfMonthOffset(3);
        this.view.fridayDate = LauncherUtils.getDayOfMonthOffset(4);
        this.view.saturdayDate = LauncherUtils.getDayOfMonthOffset(5);
        this.view.sundayDate = LauncherUtils.getDayOfMonthOffset(6);
        this.view.invalidate();
    }
}
