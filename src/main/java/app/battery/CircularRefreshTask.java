/*
 * Refreshes a BatteryView5 from the current battery percentage, updating its level, its "N%" text
 * and its sweep, then invalidates it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class CircularRefreshTask implements Runnable {
    public final BatteryView5 view;
    public CircularRefreshTask(BatteryView5 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.level = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.level, "%");
        // At 3.6 degrees per percent, 100% is a full circle; 50 gives 180.
        view.sweepAngle = 3.6F * view.level;
        view.invalidate();
    }
}
