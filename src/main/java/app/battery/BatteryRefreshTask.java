/*
 * Reads the battery level through LauncherUtils, casts it to int into the owner's level field,
 * then invalidates the owner so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;

public final class BatteryRefreshTask implements Runnable {

    public final BatteryIcon owner;

    public BatteryRefreshTask(BatteryIcon owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.invalidate();
    }
}
