/*
 * Updates a BatteryGaugeView10 from the current battery state: it picks the icon by charging
 * state, stores the level and its percent text, sets the sweep angle and redraws.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryStateUpdater implements Runnable {

    public final BatteryGaugeView10 target;

    public BatteryStateUpdater(BatteryGaugeView10 view) {
        target = view;
    }

    @Override
    public void run() {
        if (LauncherUtils.isCharging(target.context)) {
            target.batteyDrawable = target.chargingDrawable;
        } else {
            target.batteyDrawable = target.disChargingDrawable;
        }
        target.level = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(),
                target.level, "%");
        // Each percent is 3.6 degrees, so 100% sweeps a full 360 and 25% sweeps 90.
        target.sweepAngle = 3.6f * target.level;
        target.invalidate();
    }
}
