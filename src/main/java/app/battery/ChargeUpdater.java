package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class ChargeUpdater implements Runnable{
    public final BatteryStatusView view;

    public ChargeUpdater(BatteryStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Sets the numeric level, the "70%"-style text and the status label in one pass.
        view.batteryLevel = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(),(int)LauncherUtils.getBatteryLevelPercent(view.context),"%");
        boolean chargeState = LauncherUtils.isCharging(view.context);
        // Chooses between the view's own charging and discharging labels.
        if(chargeState){
            view.statusText = view.chargingLabel;
        }
        else {
            view.statusText = view.dischargingLabel;
        }
        view.invalidate();
    }
}
