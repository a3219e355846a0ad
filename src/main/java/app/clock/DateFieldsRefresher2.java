/*
 * A one-shot Runnable that writes today's date into a TodayWidget2 and then invalidates it.
 * dateLine gets the pattern "dd, MMMM" (e.g. "27, June"), weekdayName gets "EEEE" and yearText
 * gets "yyyy".
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateFieldsRefresher2 implements Runnable {
    public final TodayWidget2 view;

    public DateFieldsRefresher2(TodayWidget2 todayWidget) {
        this.view = todayWidget;
    }

    @Override
    public final void run() {
        this.view.dateLine = LauncherUtils.formatCurrentDate("dd, MMMM");
        this.view.weekdayName = LauncherUtils.formatCurrentDate("EEEE");
        this.view.yearText = LauncherUtils.formatCurrentDate("yyyy");
        this.view.invalidate();
    }
}
