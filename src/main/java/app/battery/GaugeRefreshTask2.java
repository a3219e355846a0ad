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
        // At 1.8 degrees per percent, 100% spans a half circle and
        // 50% gives 90 degrees.
        target.percent = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
        target.sweepAngle = target.percent *1.8f;
        target.invalidate();
    }
}
