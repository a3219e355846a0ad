/*
 * Reads the current battery percentage and stores it in the target BatteryIconView6 as both the
 * int level and an "N%" string, then invalidates the view so the next draw shows them. The int
 * cast drops any fraction.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryUpdateTask implements java.lang.Runnable {
    public final app.battery.BatteryIconView6 target;

    public BatteryUpdateTask(app.battery.BatteryIconView6 batteryIconView6) {
        this.target = batteryIconView6;
    }

    @Override
    public final void run() {
        this.target.level = (int) LauncherUtils.getBatteryLevelPercent(this.target.context);
        this.target.value = ViewUtils.appendIntAndString(new StringBuilder(), this.target.level, "%");
        this.target.invalidate();
    }
}
