/*
 * Runnable that fills a WeekCalendarView2 with seven short weekday labels, seven day-of-month
 * values and the short month name, then invalidates the widget. Each label and date pair uses the
 * same offset, 0 through 6 in field order, so the slot names do not choose the day; the offset
 * does.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekdayUpdater implements Runnable {
    public final WeekCalendarView2 widget;

    public WeekdayUpdater(WeekCalendarView2 widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // The EEE pattern is used with offsets 0 to 6; the value for mondayLabel comes from offset
        // 0, whatever weekday that is.
        widget.mondayLabel = LauncherUtils.formatDateOffset("EEE", 0);
        widget.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        widget.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        widget.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        widget.fridayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        widget.saturdayLabel = LauncherUtils.formatDateOffset("EEE", 5);
        widget.sundayLabel = LauncherUtils.formatDateOffset("EEE", 6);

        // A single month label, independent of the seven offsets.
        widget.monthLabel = LauncherUtils.getCurrentMonthShort();

        // Day-of-month values use the same offsets as the labels above, so each date lines up with
        // its label.
        widget.mondayDate = LauncherUtils.getDayOfMonthOffset(0);
        widget.tuesdayDate = LauncherUtils.getDayOfMonthOffset(1);
        widget.wednesdayDate = LauncherUtils.getDayOfMonthOffset(2);
        widget.thursdayDate = LauncherUtils.getDayOfMonthOffset(3);
        widget.fridayDate = LauncherUtils.getDayOfMonthOffset(4);
        widget.saturdayDate = LauncherUtils.getDayOfMonthOffset(5);
        widget.sundayDate = LauncherUtils.getDayOfMonthOffset(6);

        // Redraws once, after all fifteen fields are set.
        widget.invalidate();
    }
}
