package app.battery;

import app.util.LauncherUtils;

/**
 * Reads the battery level once per post for BatteryInfoView and redraws. It never reposts
 * itself.
 */
public final class BatteryLevelRefresher2 implements Runnable {

    public final BatteryInfoView owner;

    public BatteryLevelRefresher2(BatteryInfoView owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        // The level is stored without rounding.
        owner.level = LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.invalidate();
    }
}
