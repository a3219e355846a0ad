/*
 * Runnable that stores today's full weekday name and long date string in the date line widget,
 * then invalidates it so the new texts are drawn.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Updates the texts of the date line widget.
 */
public final class StatusRefreshTask implements Runnable {

    public final DateLineWidget owner;

    public StatusRefreshTask(DateLineWidget widget) {
        owner = widget;
    }

    @Override
    public void run() {
        owner.weekdayText = LauncherUtils.getFullDayName();
        owner.dateText = LauncherUtils.getCurrentDateLong();
        owner.invalidate();
    }
}
