/*
 * Sets a BatteryLevelView5's icon to its charge or discharge icon by charging state, stores the
 * battery percentage as an int, and redraws the view.
 */
package app.battery;

import app.util.LauncherUtils;

public final class BatteryStateUpdateTask implements Runnable {
    public final BatteryLevelView5 state;

    public BatteryStateUpdateTask(BatteryLevelView5 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isCharging(state.context)) {
            state.batteryIcon = state.chargeIcon;
        } else {
            state.batteryIcon = state.dischargeIcon;
        }
        state.percent = (int) LauncherUtils.getBatteryLevelPercent(state.context);
        state.invalidate();
    }
}
