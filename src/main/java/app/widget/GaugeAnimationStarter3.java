/*
 * Fills a StorageGauge with internal storage figures and builds its arc once at the final value.
 * It then animates only the percentage text, from 0 up to that value, over one second through
 * GaugeUpdateListener3.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class GaugeAnimationStarter3 implements Runnable {
    public final StorageGauge gauge;

    public GaugeAnimationStarter3(StorageGauge gauge) {
        this.gauge = gauge;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            StorageGauge dailyView = gauge;
            dailyView.totalBytes = LauncherUtils.getInternalStorageTotal();
            dailyView.freeBytes = LauncherUtils.getInternalAvailableSpace();
            dailyView.totalSize = LauncherUtils.toGigabytes(dailyView.totalBytes);
            dailyView.freeSize = LauncherUtils.toGigabytes(dailyView.freeBytes);
            // The used share is taken from the gigabyte values and truncated: 64 total and 16 free
            // give 1.5625 × 48 = 75.
            dailyView.arcSweep = (int) ((100.0F / dailyView.totalSize) * (dailyView.totalSize - dailyView.freeSize));
            // The arc gets 1.8 degrees per percent, so 100% is a half circle and 75% gives 135
            // degrees.
            dailyView.buildArc(dailyView.arcSweep * 1.8F);
            dailyView.percentText = ViewUtils.appendIntAndString(new StringBuilder(), dailyView.arcSweep, "%");
        }
        else {
            // When the mount check fails, no sizes are read and the gauge falls back to 50%, a
            // 90-degree arc. The animator below still runs and writes the label.
            gauge.arcSweep = 50;
            gauge.buildArc(50 * 1.8F);
        }
        gauge.valueAnimator = ValueAnimator.ofFloat(0.0F, gauge.arcSweep);
        gauge.valueAnimator.setDuration(1000L);
        gauge.valueAnimator.addUpdateListener(new GaugeUpdateListener3(gauge));
        gauge.valueAnimator.start();
    }
}
