/*
 * Runnable that reads the battery level into a BatteryGaugeView6, sets the sweep angle and integer
 * percent text from it, and then invalidates the view.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class LevelUpdater2 implements Runnable {
    public final BatteryGaugeView6 target;

    public LevelUpdater2(BatteryGaugeView6 target) {
        this.target = target;
    }

    @Override
    public void run() {
        BatteryGaugeView6 target = this.target;
        target.level = LauncherUtils.getBatteryLevelPercent(target.context);
        // Uses 0.7 degrees per percent, so 80 percent gives a 56-degree sweep.
        target.sweepAngle = target.level * 0.7f;
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), (int) target.level, "%");
        this.target.invalidate();
    }
}
