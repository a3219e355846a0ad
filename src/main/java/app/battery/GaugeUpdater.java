/*
 * Stores the battery level on a BatteryGaugeView8 with its fraction dropped, scales it at 2.2° per
 * percent (100% gives 220°), picks the charging or discharging icon, then invalidates.
 */
package app.battery;

import app.util.LauncherUtils;

public final class GaugeUpdater implements Runnable {
    public final BatteryGaugeView8 view;

    public GaugeUpdater(final BatteryGaugeView8 view) {
        this.view = view;
    }

    @Override public void run() {
        view.percent = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.sweep = (float) (view.percent * 2.2);
        view.batteryIcon = LauncherUtils.isCharging(view.context) ? view.chargeIcon : view.dischargeIcon;
        view.invalidate();
    }
}
