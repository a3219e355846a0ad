package app.clock;

import app.util.LauncherUtils;

/** Sets the strip's selected day to today's and redraws it. */
public final class DateRefreshTask3 implements Runnable {
    public final WeekdayStripView widget;

    public DateRefreshTask3(WeekdayStripView widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // Offset 0 selects today's short day name; invalidate makes the strip redraw with it.
        widget.selectedDay = LauncherUtils.getShortDayNameOffset(0);
        widget.invalidate();
    }
}
