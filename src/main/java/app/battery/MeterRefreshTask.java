package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Runnable that refreshes a BatteryChargingView with the current charging label
 * (charging vs discharging) and battery level percentage, then triggers a redraw.
 */
public final class MeterRefreshTask implements Runnable {
    public final BatteryChargingView target;

    public MeterRefreshTask(final BatteryChargingView target) { this.target = target; }

    @Override
    public final void run() {
        // chargedLabel is shown while charging, and dischargingLabel otherwise.
        if(LauncherUtils.isCharging(target.context)){
            target.chargingLabel = target.chargedLabel;
        }
        else {
            target.chargingLabel = target.dischargingLabel;
        }
        // The level is truncated to an int before it is formatted, so the stored level and the
        // text agree.
        target.level = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.level, "%");
        target.invalidate();
    }
}
