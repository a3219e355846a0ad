/*
 * Updates a DigitalClockView8's time fields, then asks it to redraw.
 */
package app.clock2;

public final class RefreshRunnable implements Runnable {
    public final DigitalClockView8 view;

    public RefreshRunnable(DigitalClockView8 digitalClockView) {
        this.view = digitalClockView;
    }

    @Override
    public void run() {
        this.view.updateTime();
        this.view.invalidate();
    }
}
