/*
 * Stores the battery level, truncated to an int, in a BatteryDotsView2 and asks it to redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdater5 implements Runnable {
    public final BatteryDotsView2 target;

    public LevelUpdater5(BatteryDotsView2 target) { this.target = target; }

    @Override
    public final void run() {
        target.level = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.invalidate();
    }
}
