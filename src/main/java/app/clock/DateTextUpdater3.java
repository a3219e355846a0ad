/*
 * Fills a DayRibbonView with today's weekday, month, day number and year through formatDateOffset
 * with an offset of 0. It spaces out the letters of the weekday, month and year, then invalidates
 * the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateTextUpdater3 implements Runnable {
    public final DayRibbonView view;

    public DateTextUpdater3(DayRibbonView dayRibbonView) {
        this.view = dayRibbonView;
    }

    @Override
    public final void run() {
        DayRibbonView dayRibbonView = this.view;
        dayRibbonView.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        DayRibbonView dayRibbonView2 = this.view;
        // Spread the letters apart for a spaced-out look
        dayRibbonView2.dayName = dayRibbonView2.dayName.replace("", "  ").trim().toUpperCase();
        this.view.monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        DayRibbonView dayRibbonView3 = this.view;
        // The month gets single spaces and keeps its case, e.g. "June" becomes "J u n e"; the day
        // number is not spaced.
        dayRibbonView3.monthName = dayRibbonView3.monthName.replace("", " ").trim();
        this.view.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        this.view.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
        DayRibbonView dayRibbonView4 = this.view;
        dayRibbonView4.yearText = dayRibbonView4.yearText.replace("", "  ").trim();
        this.view.invalidate();
    }
}
