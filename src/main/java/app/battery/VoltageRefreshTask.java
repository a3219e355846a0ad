/*
 * One-shot task that copies the battery level percentage, with its fraction dropped by the int
 * cast, into a BatteryRingView3's level and asks that view to redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class VoltageRefreshTask
implements Runnable {
    public final BatteryRingView3 owner;

    public VoltageRefreshTask(BatteryRingView3 batteryRingView3) {
        this.owner = batteryRingView3;
    }

    @Override
    public final void run() {
        BatteryRingView3 owner = this.owner;
        owner.level = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
        this.owner.invalidate();
    }
}
