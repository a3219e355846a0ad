/*
 * Runnable that fills a CalendarDialView with the current short weekday, short month and day of
 * month. It also stores weekdayLetter results for offsets -3 to -1 and 1 to 3, then invalidates
 * the view.
 */
package app.clock;

import app.util.LauncherUtils;

import java.util.Objects;

public final class ForecastRefresher implements Runnable {
    public final CalendarDialView target;

    public ForecastRefresher(CalendarDialView target) {
        this.target = target;
    }

    @Override
    public void run() {
        CalendarDialView dial = this.target;
        // Fails fast with a NullPointerException before any field is written if the view is null.
        Objects.requireNonNull(dial);
        dial.weekdayText = LauncherUtils.getShortDayNameOffset(0);
        dial.monthText = LauncherUtils.getCurrentMonthShort();
        dial.dayNumberText = LauncherUtils.getCurrentDayOfMonth();
        dial.dayBefore1 = dial.weekdayLetter(-1);
        dial.dayBefore2 = dial.weekdayLetter(-2);
        dial.dayBefore3 = dial.weekdayLetter(-3);
        dial.dayAfter1 = dial.weekdayLetter(1);
        dial.dayAfter2 = dial.weekdayLetter(2);
        dial.dayAfter3 = dial.weekdayLetter(3);
        this.target.invalidate();
    }
}
