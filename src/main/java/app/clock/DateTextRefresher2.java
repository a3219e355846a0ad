/*
 * Runnable that sets a DayDateWidget2's dayName to today's full weekday and its dateText to the
 * "dd | MMM yyyy" form, then redraws it.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateTextRefresher2 implements Runnable {
    public final DayDateWidget2 view;

    public DateTextRefresher2(DayDateWidget2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        view.dateText = LauncherUtils.formatDateOffset("dd | MMM yyyy", 0);
        view.invalidate();
    }
}
