/*
 * Stores the battery level on a BatteryRingView4, maps it linearly onto a 110° sweep (50% gives
 * 55°), then invalidates it.
 */
package app.battery;

import app.util.LauncherUtils;

public final class RangeUpdater implements Runnable {
    public final BatteryRingView4 view;

    public RangeUpdater(final BatteryRingView4 view) {
        this.view = view;
    }

    @Override public void run() {
        view.percent = LauncherUtils.getBatteryLevelPercent(view.context);
        view.sweep = (view.percent / 100f) * 110f;
        view.invalidate();
    }
}
