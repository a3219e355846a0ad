/*
 * Updates a BatteryLevelView3 with the current battery level, as an int and as text with a percent
 * sign, and then redraws it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdater4 implements Runnable {

    public final BatteryLevelView3 target;

    public PercentUpdater4(BatteryLevelView3 view) {
        target = view;
    }

    @Override
    public void run() {
        // The int cast drops any fractional part of the reported level rather than rounding it.
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(),
                target.percent, "%");
        target.invalidate();
    }
}
