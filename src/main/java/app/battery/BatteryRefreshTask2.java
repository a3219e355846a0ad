/*
 * Each posting reads the battery level once and stores it in a BatteryChargeView2, along with a
 * percent string (57 becomes "57%") and the text and icon for the charging state. It then
 * invalidates the view, but it never reposts itself.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryRefreshTask2 implements Runnable {

    public final BatteryChargeView2 target;

    public BatteryRefreshTask2(BatteryChargeView2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.level = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.level, "%");

        if (LauncherUtils.isCharging(target.context)) {
            target.statusText = target.chargingText;
            target.currentIcon = target.chargingIcon;
        } else {
            target.statusText = target.dischargingText;
            target.currentIcon = target.dischargingIcon;
        }

        target.invalidate();
    }
}
