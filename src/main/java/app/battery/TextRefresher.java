/*
 * Runnable that loads battery capacity and level percent into a BatteryCapacityView and
 * invalidates it; the capacity text is prefixed with " : ".
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class TextRefresher implements Runnable {
    public final BatteryCapacityView view;

    public TextRefresher(BatteryCapacityView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.capacityDetail = ViewHelper.newBuilder(" : ").append(LauncherUtils.getBatteryCapacity(view.context)).toString();
        view.percent = LauncherUtils.getBatteryLevelPercent(view.context);
        view.invalidate();
    }
}
