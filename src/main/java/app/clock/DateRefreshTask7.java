/*
 * Runnable that sets a FooterDateView's two-digit day, short month and full weekday name with
 * offset 0, then invalidates the view once to redraw.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateRefreshTask7 implements Runnable {
    public final FooterDateView view;

    public DateRefreshTask7(FooterDateView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.dayOfMonthText = LauncherUtils.formatDateOffset("dd", 0);
        view.monthText = LauncherUtils.formatDateOffset("MMM", 0);
        view.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        view.invalidate();
    }
}
