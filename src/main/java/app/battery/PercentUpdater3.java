/*
 * Stores the battery level, truncated to an int, on a BatteryBarView4, rebuilds levelText from
 * that level and "%", then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdater3 implements Runnable {
    public final BatteryBarView4 view;

    public PercentUpdater3(final BatteryBarView4 view) {
        this.view = view;
    }

    @Override public void run() {
        view.level = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.levelText = ViewUtils.appendIntAndString(new StringBuilder(), view.level, "%");
        view.invalidate();
    }
}
