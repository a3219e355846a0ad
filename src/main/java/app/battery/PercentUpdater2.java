/*
 * Reads the current battery percentage into a BatteryLevelView2's level field and invalidates the
 * view so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;

public final class PercentUpdater2 implements Runnable {
    public final BatteryLevelView2 owner;

    public PercentUpdater2(BatteryLevelView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.level = (int) LauncherUtils.getBatteryLevelPercent(this.owner.context);
        this.owner.invalidate();
    }
}
