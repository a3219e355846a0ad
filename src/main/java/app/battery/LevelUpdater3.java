/*
 * Refreshes a BatteryLabelView by storing the current battery level in its percent field and
 * requesting a redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdater3 implements Runnable {

    public final BatteryLabelView target;

    public LevelUpdater3(BatteryLabelView view) {
        target = view;
    }

    @Override
    public void run() {
        target.percent = LauncherUtils.getBatteryLevelPercent(target.context);
        target.invalidate();
    }
}
