/*
 * Copies the battery level percent, with no int cast, into a BatteryIndicatorView2 and asks it to
 * redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ValueUpdater2 implements Runnable {
    public final BatteryIndicatorView2 target;

    public ValueUpdater2(BatteryIndicatorView2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.percent = LauncherUtils.getBatteryLevelPercent(target.context);
        target.invalidate();
    }
}
