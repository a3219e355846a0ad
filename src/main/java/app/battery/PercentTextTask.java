/*
 * Reads the battery level, stores it truncated to an int in the BatteryTextView2, builds its value
 * text such as "64%" from that int, and invalidates the view so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentTextTask implements Runnable {

    public final BatteryTextView2 owner;

    public PercentTextTask(BatteryTextView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.level = (int)(LauncherUtils.getBatteryLevelPercent(owner.context));
        owner.value = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");
        owner.invalidate();
    }
}
