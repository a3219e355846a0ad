/*
 * Runnable that fills a DateRibbonView's day-of-month, short weekday and short month text from
 * LauncherUtils, then invalidates it; because of invalidate it belongs on the UI thread.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateInfoUpdater implements Runnable{

    public final DateRibbonView view;

    public DateInfoUpdater(final DateRibbonView view){
        this.view = view;
    }

    @Override
    public final void run() {

        DateRibbonView view = this.view;

        view.dayText = LauncherUtils.getCurrentDayOfMonth();
        view.weekdayText = LauncherUtils.getShortDayName();
        view.monthText = LauncherUtils.getCurrentMonthShort();
        view.invalidate();
    }

}
