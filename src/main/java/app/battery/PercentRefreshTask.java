/*
 * One-shot task that reads the battery level into a BatteryGaugeView7, formats it as percent text,
 * derives the arc sweep from it and asks the view to redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class PercentRefreshTask
implements Runnable {
    public final BatteryGaugeView7 owner;

    public PercentRefreshTask(BatteryGaugeView7 batteryGaugeView7) {
        this.owner = batteryGaugeView7;
    }

    @Override
    public final void run() {
        BatteryGaugeView7 owner = this.owner;
        // The (int) cast drops any fraction, so 57.9 is shown as 57%.
        owner.batteryLevel = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.batteryLevel, "%");
        double level = owner.batteryLevel;
        // The sweep comes from AngleMath.stepToRadians, given the integer level three times and
        // the factor 0.7.
        owner.arcSweep = (float)AngleMath.stepToRadians(level, level, level, 0.7);
        this.owner.invalidate();
    }
}
