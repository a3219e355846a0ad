/*
 * Runnable that stores the integer battery level in a BatteryView3, loads the charging or
 * discharging status string from resources on every run, and requests a redraw.
 */
package app.battery;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class StatusUpdater implements Runnable {
    public final BatteryView3 target;

    public StatusUpdater(BatteryView3 target) {
        this.target = target;
    }

    @Override
    public void run() {
        BatteryView3 target = this.target;
        // The cast drops any fraction.
        target.level = (int) LauncherUtils.getBatteryLevelPercent(target.getContext());
        if (LauncherUtils.isCharging(target.context)) {
            target.statusText = target.context.getResources().getString(R.string.charging);
        } else {
            target.statusText = target.context.getResources().getString(R.string.disCharging);
        }
        this.target.invalidate();
    }
}
