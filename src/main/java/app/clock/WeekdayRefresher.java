/*
 * Runnable that fills a CalendarView with the day of month and the full weekday name at offsets
 * -1, 0 and 1, plus a labelled month string, then invalidates it.
 */
package app.clock;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class WeekdayRefresher implements Runnable {
    public final CalendarView target;

    public WeekdayRefresher(CalendarView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.yesterday = this.target.dayOfMonthAt(-1);
        this.target.today = this.target.dayOfMonthAt(0);
        this.target.tomorrow = this.target.dayOfMonthAt(1);
        // The fields wednesday, thursday and friday receive the full weekday names at offsets -1,
        // 0 and 1 respectively.
        this.target.wednesday = LauncherUtils.formatDateOffset("EEEE", -1);
        this.target.thursday = LauncherUtils.formatDateOffset("EEEE", 0);
        this.target.friday = LauncherUtils.formatDateOffset("EEEE", 1);
        this.target.monthLabel = ViewHelper.newBuilder("[ Month. ] : ").append(CalendarView.monthOf(this.target)).toString();
        this.target.invalidate();
    }
}
