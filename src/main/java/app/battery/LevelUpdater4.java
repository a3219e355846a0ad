/*
 * Runnable that reads the battery percent through LauncherUtils into BatteryView6's batteryLevel,
 * then invalidates the view so the next draw shows it.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdater4 implements Runnable {
    public final BatteryView6 owner;

    public LevelUpdater4(final BatteryView6 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.batteryLevel = LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.invalidate();
    }
}
