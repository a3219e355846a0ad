/*
 * Stores the current battery level, truncated to int, in its PercentRingView, then requests a
 * redraw; it does not reschedule itself.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ValueUpdateTask2 implements Runnable {
    public final PercentRingView owner;

    public ValueUpdateTask2(PercentRingView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // update charge level
        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);

        // schedule invalidation
        this.owner.invalidate();
    }
}
