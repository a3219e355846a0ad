/*
 * Runs updateTime on the PathTextClockView2 it holds, then invalidates that view so it redraws.
 */
package app.clock2;

public final class ClockRefreshTask implements Runnable {
    public final PathTextClockView2 clockView;

    public ClockRefreshTask(PathTextClockView2 clockView) {
        this.clockView = clockView;
    }

    @Override
    public final void run() {
        clockView.updateTime();
        clockView.invalidate();
    }
}
