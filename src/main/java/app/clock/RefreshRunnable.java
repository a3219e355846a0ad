/*
 * Runnable that calls updateDate on a DateView2 and then invalidates it to redraw.
 */
package app.clock;

public final class RefreshRunnable implements Runnable {

    public RefreshRunnable(DateView2 dateview2) {
        super();
        target = dateview2;
    }

    @Override
    public final void run() {
        target.updateDate();
        target.invalidate();
    }

    public final DateView2 target;
}
