/*
 * One-shot task that copies the battery level percentage, uncast, into a BatteryFillView's level
 * and asks that view to redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ValueRefreshTask
implements Runnable {
    public final BatteryFillView owner;

    public ValueRefreshTask(BatteryFillView batteryFillView) {
        this.owner = batteryFillView;
    }

    @Override
    public final void run() {
        BatteryFillView owner = this.owner;
        owner.level = LauncherUtils.getBatteryLevelPercent(owner.context);
        this.owner.invalidate();
    }
}
