/*
 * Reads the battery percentage, truncates it into the BatteryDotsView's level field, and
 * invalidates the view so the next draw shows it.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdater implements Runnable {
    public final BatteryDotsView view;

    public LevelUpdater(BatteryDotsView v) {
        view = v;
    }

    @Override
    public void run() {
        float p = LauncherUtils.getBatteryLevelPercent(view.context);
        view.level = (int) p;
        view.invalidate();
    }
}
