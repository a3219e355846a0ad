/*
 * Updates a BatteryLevelView from the battery state. The level goes into the static
 * BatteryLevelView.batteryLevel, shared by every instance. percentText and statusText, the latter
 * chosen by charging state, are written on this view before it is invalidated.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class ValueUpdater implements Runnable {
    public final BatteryLevelView view;

    public ValueUpdater(BatteryLevelView v) {
        view = v;
    }

    @Override
    public void run() {
        float p = LauncherUtils.getBatteryLevelPercent(view.context);
        BatteryLevelView.batteryLevel = (int) p;
        StringBuilder sb = new StringBuilder();
        int pct = (int) BatteryLevelView.batteryLevel;
        view.percentText = ViewUtils.appendIntAndString(sb, pct, "%");

        if (LauncherUtils.isCharging(view.context)) {
            String chargingText = view.chargingText;
            view.statusText = chargingText;
        } else {
            String discharge = view.disChargingText;
            view.statusText = discharge;
        }

        view.invalidate();
    }
}
