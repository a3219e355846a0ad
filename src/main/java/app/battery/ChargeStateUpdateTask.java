/*
 * Reads the battery level and charging state, stores the level, a derived sweep angle and the
 * matching icon and label on its CircularBatteryView2, then requests a redraw; it does not repost
 * itself.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ChargeStateUpdateTask implements Runnable {
    public final CircularBatteryView2 owner;

    public ChargeStateUpdateTask(CircularBatteryView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // update charge level
        owner.percent = LauncherUtils.getBatteryLevelPercent(owner.context);
        // The result is truncated to int, so 50% gives 126 and 100% gives 253.
        owner.sweepAngle = (int) ((double) owner.percent * 2.538);

        if (LauncherUtils.isCharging(owner.context)) {
            // update charging drawable
            owner.icon = owner.chargeIcon;
            // update charging label
            owner.batteryText = owner.chargingLabel;
        } else {
            // update discharging drawable
            owner.icon = owner.dischargeIcon;
            // update discharging label
            owner.batteryText = owner.dischargingLabel;
        }

        // schedule invalidation
        this.owner.invalidate();
    }
}
