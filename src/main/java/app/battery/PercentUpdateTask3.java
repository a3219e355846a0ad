/*
 * Reads the battery level into its LevelBarView, rebuilds the label as the percent followed by "%"
 * (42 gives "42%"), then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdateTask3 implements Runnable {
    public final LevelBarView owner;

    public PercentUpdateTask3(LevelBarView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // update charge level
        owner.percent = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        // update charge label
        owner.label = ViewUtils.appendIntAndString(new StringBuilder(), owner.percent, "%");
        // schedule invalidation
        this.owner.invalidate();
    }
}
