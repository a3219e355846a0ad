/*
 * Runnable that, each time it runs, has a ClockView4 update its time and then redraw.
 */
package app.clock2;

public final class RefreshTask3 implements Runnable {
    public RefreshTask3(ClockView4 clockView) {
        owner = clockView;
    }

    @Override
    public final void run() {
        owner.updateTime();
        owner.invalidate();
    }

    public final ClockView4 owner;
}
