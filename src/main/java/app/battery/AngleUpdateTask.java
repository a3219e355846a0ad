/*
 * Copies the battery percentage into a BatteryGaugeView12, derives its sweep angle and redraws it.
 */
package app.battery;

import app.util.LauncherUtils;

public final class AngleUpdateTask implements Runnable {

    public final BatteryGaugeView12 state;

    public AngleUpdateTask(BatteryGaugeView12 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        state.gaugePercent = (int) LauncherUtils.getBatteryLevelPercent(state.context);
        // 3.6 degrees per percent, so 50 gives 180.
        state.sweepAngle = state.gaugePercent * 3.6F;
        state.invalidate();
    }
}
