/*
 * Fills a CalendarWidgetView2 with the two-digit day of the month, weekday, month and year,
 * reading weekday and month through the view's own static helpers. It then invalidates the view
 * once, so that all four fields appear in the same redraw.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateTextUpdater2 implements Runnable {
    public final CalendarWidgetView2 owner;

    public DateTextUpdater2(CalendarWidgetView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dayNumberText = LauncherUtils.formatCurrentDate("dd");
        CalendarWidgetView2 view = owner;
        view.weekdayText = CalendarWidgetView2.readDay(view);
        CalendarWidgetView2 view2 = owner;
        view2.monthText = CalendarWidgetView2.readMonth(view2);
        CalendarWidgetView2 view3 = owner;
        view3.yearText = LauncherUtils.getCurrentYear();

        CalendarWidgetView2 view4 = owner;
        view4.invalidate();
    }
}
