/*
 * Runnable that fills a CircularCalendarView's day (dd), its weekday from
 * CircularCalendarView.getTodayDayEnglish and its short month text, then invalidates the view so
 * the next draw shows them.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WidgetRefreshTask implements Runnable {
    public final CircularCalendarView view;

    public WidgetRefreshTask(CircularCalendarView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.dayText = LauncherUtils.formatCurrentDate("dd");
        view.weekdayText = CircularCalendarView.getTodayDayEnglish(view);
        view.monthText = LauncherUtils.getCurrentMonthShort();
        view.invalidate();
    }
}
