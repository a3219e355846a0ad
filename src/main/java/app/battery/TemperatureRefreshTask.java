/*
 * One-shot task that copies the battery level percentage, with its fraction dropped by the int
 * cast, into a ChargeGaugeView's level and asks that view to redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class TemperatureRefreshTask
implements Runnable {
    public final ChargeGaugeView owner;

    public TemperatureRefreshTask(ChargeGaugeView chargeGaugeView) {
        this.owner = chargeGaugeView;
    }

    @Override
    public final void run() {
        ChargeGaugeView owner = this.owner;
        owner.level = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
        this.owner.invalidate();
    }
}
