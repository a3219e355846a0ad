/*
 * Reads battery level and capacity into a BatteryInfoView2, picks its status text and icon from
 * whether the device is charging, then redraws it.
 */
package app.battery;

import android.annotation.SuppressLint;

import app.util.LauncherUtils;

public final class BatteryLevelUpdateTask implements Runnable {

    public final BatteryInfoView2 state;

    public BatteryLevelUpdateTask(BatteryInfoView2 state) {
        this.state = state;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void run() {
        state.percent = (int) LauncherUtils.getBatteryLevelPercent(state.context);
        state.capacityValue = LauncherUtils.getBatteryCapacity(state.context);
        // Both branches assign the status text and the icon together, so the two always change as
        // a pair.
        if (LauncherUtils.isCharging(state.context)) {
            state.statusValue = state.chargingText;
            state.currentIcon = state.chargeIcon;
        } else {
            state.statusValue = state.dischargingText;
            state.currentIcon = state.dischargeIcon;
        }
        state.invalidate();
    }
}
