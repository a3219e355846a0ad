/*
 * Reads the battery level into owner's sweep angle, picks the charging or discharging label, and
 * asks owner to redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class BatteryLevelTask implements Runnable {
    public final BatteryGaugeView3 owner;

    public BatteryLevelTask(BatteryGaugeView3 owner) {
        this.owner = owner;
    }

    @Override public void run() {
        // Percent times 3.6 gives degrees, so 50% becomes 180.
        owner.sweepAngle = ((float) (LauncherUtils.getBatteryLevelPercent(owner.context) * 3.6));
        if (LauncherUtils.isCharging(owner.context)) {
            owner.statusLabel = owner.chargingLabel;
        } else {
            owner.statusLabel = owner.dischargingLabel;
        }

        owner.invalidate();
    }
}
