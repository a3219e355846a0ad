/*
 * Runnable that sets a DayNameView's subtitle from the current date with a pattern framed by
 * dashes, and its headline from DayNameView.todayDayOf. It then invalidates the view so both are
 * redrawn.
 */
package app.clock;

import app.util.LauncherUtils;

public final class HeaderDateTask implements Runnable {
    public final DayNameView target;

    public HeaderDateTask(DayNameView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        DayNameView dayNameView = this.target;
        dayNameView.subtitleText = LauncherUtils.formatCurrentDate("--- dd  MMMM  yyyy ---");
        DayNameView dayNameView2 = this.target;
        dayNameView2.headlineText = DayNameView.todayDayOf(dayNameView2);
        this.target.invalidate();
    }
}
