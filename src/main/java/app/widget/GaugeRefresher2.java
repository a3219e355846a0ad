/*
 * Recomputes a MemoryGaugeView5's used-storage percentage and redraws it, with no animation.
 */
package app.widget;

import app.util.LauncherUtils;

public final class GaugeRefresher2 implements Runnable {
    public final MemoryGaugeView5 view;

    public GaugeRefresher2(MemoryGaugeView5 view) {
        this.view = view;
    }

    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            MemoryGaugeView5 dailyView = view;
            // The total and free byte counts, and their gigabyte conversions, go into the fields
            // named lastUpdateTime, updateInterval, startAngle and sweepAngle. percent is derived
            // from the last two.
            dailyView.lastUpdateTime = LauncherUtils.getInternalStorageTotal();
            dailyView.updateInterval = LauncherUtils.getInternalAvailableSpace();
            dailyView.startAngle = LauncherUtils.toGigabytes(dailyView.lastUpdateTime);
            dailyView.sweepAngle = LauncherUtils.toGigabytes(dailyView.updateInterval);
            dailyView.percent = (int) ((100.0F / dailyView.startAngle) * (dailyView.startAngle - dailyView.sweepAngle));
        } else
            view.percent = 50;
        // Runs on both branches, so the fallback value of 50 is drawn as well.
        view.invalidate();
    }
}
