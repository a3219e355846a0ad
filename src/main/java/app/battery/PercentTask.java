/*
 * Reads the battery level into a BatteryIconView5, derives its "NN%" text and a sweep of 3.6
 * degrees per percent (57 gives "57%" and 205.2), and redraws it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentTask implements Runnable {
    public final BatteryIconView5 view;

    public PercentTask(BatteryIconView5 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        BatteryIconView5 v = this.view;
        v.level = (int) LauncherUtils.getBatteryLevelPercent(v.context);
        v.percent = ViewUtils.appendIntAndString(new StringBuilder(), v.level, "%");
        v.sweepAngle = v.level * 3.6f;
        v.invalidate();
    }
}
