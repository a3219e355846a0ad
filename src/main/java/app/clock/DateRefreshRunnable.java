/*
 * Fills a DateBannerView3's day (getCurrentDayOfMonth), full month ("MMMM", offset 0) and year
 * (getCurrentYear), then invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateRefreshRunnable implements Runnable
{
    public final DateBannerView3 view;

    public DateRefreshRunnable(final DateBannerView3 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.view.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        this.view.yearText = LauncherUtils.getCurrentYear();
        this.view.invalidate();
    }
}
