/*
 * Runnable that reloads a DigitalClock's time via updateTime, then invalidates it to redraw.
 */
package app.clock2;

public final class RefreshTask2 implements Runnable {
    public final DigitalClock view;

    public RefreshTask2(DigitalClock view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.updateTime();
        view.invalidate();
    }
}
