/*
 * Runnable that reloads a DateBannerView4's date and day from its static helpers, then invalidates
 * it so it redraws.
 */
package app.clock;

public final class DateRefreshTask6 implements Runnable {
    public final DateBannerView4 owner;
    public DateRefreshTask6(DateBannerView4 owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.date = DateBannerView4.onlyDateOf(owner);
        owner.day = DateBannerView4.todayDayOf(owner);
        owner.invalidate();
    }
}
