/*
 * A Runnable that has a DigitalClockView5 update its time and then redraw it, once per run, with
 * no rescheduling.
 */
package app.clock2;

public final class ViewRefreshTask implements Runnable {

    @Override
    public final void run() {
        view.updateTime();
        view.invalidate();
    }

    public final DigitalClockView5 view;

    public ViewRefreshTask(DigitalClockView5 view) {
        this.view = view;
    }
}
