package app.battery;

import app.util.LauncherUtils;

/**
 * Reads the battery level once per post for BatteryGaugeView11 and redraws. It never reposts
 * itself.
 */
public final class BatteryLevelRefresher2 implements Runnable {

    public final BatteryGaugeView11 owner;

    public BatteryLevelRefresher2(BatteryGaugeView11 owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        // The level is stored without rounding.
        owner.level = LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.invalidate();
    }
}
