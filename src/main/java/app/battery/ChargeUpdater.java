/*
 * Runnable that reads the battery level and charging state into a BatteryGaugeView14's public
 * fields, picks statusText from the view's charging or discharging string, and invalidates it; the
 * level is read twice, once for the number and once for the "%" label.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class ChargeUpdater implements Runnable{
    public final BatteryGaugeView14 view;

    public ChargeUpdater(BatteryGaugeView14 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.batteryLevel = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.batteryPercent = ViewUtils.appendIntAndString(new StringBuilder(),(int)LauncherUtils.getBatteryLevelPercent(view.context),"%");
        boolean chargeState = LauncherUtils.isCharging(view.context);
        if(chargeState){
            view.statusText = view.chargingText;
        }
        else {
            view.statusText = view.dischargingText;
        }
        view.invalidate();
    }
}
