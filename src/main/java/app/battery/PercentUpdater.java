/*
 * Reads the battery percentage, truncates it into the BatteryBarView3's percent field, and writes
 * it with a "%" suffix into percentText. It then invalidates the view so the next draw shows both.
 */
package app.battery;

import app.wallpaper.ViewUtils;
import app.util.LauncherUtils;

public final class PercentUpdater implements Runnable {
    public final BatteryBarView3 view;

    public PercentUpdater(BatteryBarView3 v) {
        view = v;
    }

    @Override
    public void run() {
        float p = LauncherUtils.getBatteryLevelPercent(view.context);
        view.percent = (int) p;

        StringBuilder sb = new StringBuilder();
        int level = view.percent;
        view.percentText = ViewUtils.appendIntAndString(sb, level, "%");
        view.invalidate();
    }
}
