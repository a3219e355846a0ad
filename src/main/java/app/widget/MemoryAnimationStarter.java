/*
 * Reads internal storage figures into a MemoryGaugeView6 and starts a one-second animation from 0
 * to its used percentage. Each frame goes to MemoryUpdateListener.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class MemoryAnimationStarter implements Runnable {
    public final MemoryGaugeView6 gauge;

    public MemoryAnimationStarter(MemoryGaugeView6 gauge) {
        this.gauge = gauge;
    }

    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            MemoryGaugeView6 dailyView = gauge;
            dailyView.totalBytes = LauncherUtils.getInternalStorageTotal();
            dailyView.freeBytes = LauncherUtils.getInternalAvailableSpace();
            dailyView.totalSize = LauncherUtils.toGigabytes(dailyView.totalBytes);
            dailyView.freeSize = LauncherUtils.toGigabytes(dailyView.freeBytes);
            // The percentage comes from gigabyte values and is truncated, e.g. 32 total and 8 free
            // give 3.125 × 24 = 75.
            dailyView.percent = (int) ((100.0F / dailyView.totalSize) * (dailyView.totalSize - dailyView.freeSize));
            dailyView.valueText = ViewUtils.appendIntAndString(new StringBuilder(), dailyView.percent, "%");
            }
            else
                gauge.percent = 50;
            gauge.animator = ValueAnimator.ofFloat(0.0F, gauge.percent);
            gauge.animator.setDuration(1000L);
            gauge.animator.addUpdateListener(new MemoryUpdateListener(gauge));
            gauge.animator.start();
    }
}
