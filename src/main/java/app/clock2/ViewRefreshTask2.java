/*
 * Runs a GreetingClockView4's updateTime and then invalidates it, so the redraw uses the freshly
 * updated fields.
 */
package app.clock2;

public final class ViewRefreshTask2 implements Runnable {
    public final GreetingClockView4 view;

    public ViewRefreshTask2(GreetingClockView4 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.updateTime();
        view.invalidate();
    }
}
