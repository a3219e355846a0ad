/*
 * Reads the battery percentage into a ChartView, rebuilds its two strings and its gauge path, and
 * invalidates it so the next draw shows the new level.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryRefreshTask3 implements Runnable {
    public final ChartView view;
    public BatteryRefreshTask3(ChartView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.percentText = view.context.getResources().getString(R.string.battery);
        view.level = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.label = ViewUtils.appendIntAndString(new StringBuilder(), (int) view.level, "%");

        // The gauge end x scales the usable width by level: width 500, strokeWidth 20 and level 50
        // give 240.
        view.value = (view.width - view.strokeWidth) * view.level / 100F;
        // Reset first, or each run would append another segment to the path.
        view.chartPath.reset();
        view.chartPath.moveTo(view.strokeWidth,view.gaugeMid);
        view.chartPath.lineTo(view.value,view.gaugeMid);

        view.invalidate();
    }
}
