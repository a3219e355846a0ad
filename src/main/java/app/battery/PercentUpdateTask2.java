/*
 * Refreshes a BatteryGauge2 with the battery percentage, a sweep angle and the percent label, then
 * redraws it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdateTask2 implements Runnable {

    public final BatteryGauge2 state;

    public PercentUpdateTask2(BatteryGauge2 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        state.percent = LauncherUtils.getBatteryLevelPercent(state.context);
        // sweepAngle is percent * 0.7, so 100% gives 70 and 50% gives 35.
        state.sweepAngle = state.percent * 0.7F;
        // The (int) cast drops any fraction before % is appended.
        state.valueText = ViewUtils.appendIntAndString(new StringBuilder(), (int) state.percent, "%");
        state.invalidate();
    }
}
