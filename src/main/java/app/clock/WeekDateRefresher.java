/*
 * Runnable that writes the current full weekday name and a "dd, MMMM" date, such as "05, July",
 * into a WeekdayDateView and then invalidates it so the view redraws with the new text.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekDateRefresher implements Runnable {

    public final WeekdayDateView weekdayDateView;

    public WeekDateRefresher(WeekdayDateView weekdayDateView) {
        this.weekdayDateView = weekdayDateView;
    }

    @Override
    public final void run() {
        String pattern = "EEEE";
        String currentWeekday = LauncherUtils.formatDateOffset(pattern, 0);
        weekdayDateView.weekdayText = currentWeekday;

        pattern = "dd, MMMM";
        String currentDate = LauncherUtils.formatDateOffset(pattern, 0);
        weekdayDateView.dateText = currentDate;

        weekdayDateView.invalidate();
    }
}
