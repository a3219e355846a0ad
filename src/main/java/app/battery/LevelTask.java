/*
 * Reads the battery level, stores it truncated to an int in the BatteryView's level, and
 * invalidates that view so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelTask implements Runnable{

    public final BatteryView owner;

    public LevelTask(BatteryView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.level = (int)(LauncherUtils.getBatteryLevelPercent(owner.context));
        owner.invalidate();
    }
}
