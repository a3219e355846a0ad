package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Runnable that updates a BatteryGaugeView13's charge angle and percentage
 * text from the system battery level and triggers a redraw.
 */
public final class ArcRefreshTask implements Runnable {
    public final BatteryGaugeView13 target;

    public ArcRefreshTask(final BatteryGaugeView13 target) { this.target = target; }

    @Override
    public final void run() {
        // The sweep is 3.6 degrees per percent, so 25% gives 90
        // degrees and 100% a full circle.
        target.percent = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target.sweepAngle = target.percent*3.6f;
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
        target.invalidate();
    }
}
