/*
 * Runnable that sets the week circle view's day number, its English short weekday as highlightDay,
 * and its short month name for today, then invalidates the view so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Updates the text for the current-day calendar view.
 */
public final class DayRefreshTask implements Runnable {

    public final WeekCircleView owner;

    public DayRefreshTask(WeekCircleView widget) {
        owner = widget;
    }

    @Override
    public void run() {
        owner.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        owner.highlightDay = LauncherUtils.formatCurrentDateEnglish("EEE");
        owner.monthName = LauncherUtils.formatDateOffset("MMM", 0);
        owner.invalidate();
    }
}
