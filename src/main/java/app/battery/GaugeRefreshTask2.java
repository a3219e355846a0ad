package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Runnable that refreshes a BatteryArcView2 with the current battery level percentage
 * and converts it to a sweep angle for rendering.
 */
public final class GaugeRefreshTask2 implements Runnable {
    public final BatteryArcView2 target;

    public GaugeRefreshTask2(final BatteryArcView2 target) { this.target = target; }

    @Override
    public final void run() {
        // sweepTicks holds the percent. At 1.8 degrees per percent, 100% spans a half circle and
        // 50% gives 90 degrees.
        target.sweepTicks = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.sweepTicks, "%");
        target.sweepAngle = target.sweepTicks *1.8f;
        target.invalidate();
    }
}
