/*
 * Asks a HourMinuteView2 to update its time and then redraw, once per post.
 */
package app.clock2;

public final class RefreshTask6 implements Runnable {

    public final HourMinuteView2 view;

    public RefreshTask6(HourMinuteView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.updateTime();
        view.invalidate();
    }
}
