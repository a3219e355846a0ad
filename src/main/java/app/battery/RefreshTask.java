/*
 * Refreshes a BatteryView7. It sets status to the view's charging or dischargeing value depending
 * on whether the device is charging, then passes half the width, half the height and the battery
 * percentage to setPortion. Finally it invalidates the view to redraw it.
 */
package app.battery;

import app.util.LauncherUtils;

public final class RefreshTask implements java.lang.Runnable {

    public final BatteryView7 target;

    public RefreshTask(BatteryView7 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.v = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        if (LauncherUtils.isCharging(target.context)) {
            target.status = target.charging;
        } else {
            target.status = target.dischargeing;
        }
        target.v = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.setPortion(target.width / 2, target.height / 2, target.v);
        target.invalidate();
    }
}
