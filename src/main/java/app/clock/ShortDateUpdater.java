/*
 * Runnable that sets the day number, short weekday and short month fields of a DateLineView2 from
 * formatDateOffset with the patterns dd, EEE and MMM and offset 0, then invalidates the widget so
 * it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Updates the short-date strip shown by {@link DateLineView2}.
 */
public final class ShortDateUpdater implements Runnable {
    public final DateLineView2 widget;

    public ShortDateUpdater(DateLineView2 widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        widget.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        widget.weekdayShort = LauncherUtils.formatDateOffset("EEE", 0);
        widget.month = LauncherUtils.formatDateOffset("MMM", 0);
        widget.invalidate();
    }
}
