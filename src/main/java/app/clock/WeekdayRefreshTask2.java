package app.clock;

import app.util.LauncherUtils;

/** Sets the widget's weekday name to today's and redraws it. */
public final class WeekdayRefreshTask2 implements Runnable {
    public final WelcomeWidget widget;

    public WeekdayRefreshTask2(WelcomeWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // Offset 0 selects today, and "EEEE" gives the full weekday name.
        widget.weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        widget.invalidate();
    }
}
