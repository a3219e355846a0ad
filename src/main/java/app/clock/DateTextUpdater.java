/*
 * Runnable that sets the day number, weekday name and month name fields of a DateLabelView2 from
 * LauncherUtils.formatDateOffset with the patterns dd, EEEE and MMMM and offset 0, then
 * invalidates the widget so its next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

/** Updates the textual date displayed by {@link DateLabelView2}. */
public final class DateTextUpdater implements Runnable {
    public final DateLabelView2 widget;

    public DateTextUpdater(DateLabelView2 widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        widget.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        widget.weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        widget.monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        widget.invalidate();
    }
}
