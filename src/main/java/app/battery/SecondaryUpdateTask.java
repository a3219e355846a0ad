/*
 * Stores the battery level, truncated to int, in its BatteryLevelView6 and requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class SecondaryUpdateTask implements Runnable {
    public final BatteryLevelView6 owner;

    public SecondaryUpdateTask(BatteryLevelView6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.c);
        this.owner.invalidate();
    }
}
