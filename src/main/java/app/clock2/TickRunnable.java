/*
 * Drives the once-a-second redraw of an AnalogClock through the clock's own handler.
 */
package app.clock2;

import android.os.SystemClock;


class TickRunnable implements Runnable {
    private final AnalogClock analogClock;

    TickRunnable(AnalogClock analogClock) {
        super();
        this.analogClock = analogClock;
    }

    // Redraws the clock and schedules itself again until the view is detached.
    @Override
    public final void run() {
        // This check also stops a run that was already queued when the view detached.
        if (this.analogClock.detached) {
            return;
        }
        this.analogClock.invalidate();
        long currentTime = SystemClock.uptimeMillis();
        // This posts the clock's current tickRunnable field rather than this instance, at the time
        // nextAlignedTime computes from the current uptime and 1000. postAtTime uses the same
        // uptimeMillis base.
        this.analogClock.handler.postAtTime(this.analogClock.tickRunnable, layout.LayoutHelper.nextAlignedTime(currentTime, 1000, 1000, currentTime));
    }
}
