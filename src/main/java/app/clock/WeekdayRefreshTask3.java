package app.clock;

import app.util.LauncherUtils;

/**
 * Refreshes the weekday text of a {@link DateBannerView2}.
 */
public final class WeekdayRefreshTask3 implements Runnable {

    /** The view to refresh. */
    private final DateBannerView2 target;


    /**
     * @param target the view to refresh
     */
    public WeekdayRefreshTask3(final DateBannerView2 target) {
        this.target = target;
    }


    @Override
    public void run() {
        // Writes the weekday formatted with "EEEE" straight into the target's dateText, then
        // invalidates so it is redrawn.
        this.target.dateText = LauncherUtils.formatCurrentDate("EEEE");
        this.target.invalidate();
    }
}
