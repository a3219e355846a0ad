/*
 * Runnable that copies the battery level into a BatteryGauge, maps it to a sweep of 0 to 360
 * degrees, and picks the charging or discharging label, shortening it to fit before a redraw.
 */
package app.battery;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class TemperatureUpdater implements Runnable {
    public final BatteryGauge bounds;

    public TemperatureUpdater(BatteryGauge bounds) {
        this.bounds = bounds;
    }

    @Override
    public void run() {
        BatteryGauge target = bounds;
        target.chargePercent = LauncherUtils.getBatteryLevelPercent(target.context);
        // Uses 3.6 degrees per percent, so 50 gives 180.
        target.sweepAngle = (int) (3.6d * target.chargePercent);
        if (LauncherUtils.isCharging(target.context)) {
            target.stateLabel = target.chargingLabel;
        } else {
            target.stateLabel = target.dischargingLabel;
        }
        // The label is cut with an end ellipsis to fit half the view width plus half the stroke
        // unit; viewWidth 300 and strokeUnit 20 allow 160.
        target.stateLabel = String.valueOf(TextUtils.ellipsize(target.stateLabel, target.textPaint,
            (target.viewWidth >> 1) + (target.strokeUnit >> 1), TextUtils.TruncateAt.END));
        this.bounds.invalidate();
    }
}
