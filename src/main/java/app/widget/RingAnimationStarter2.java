/*
 * Reads internal storage totals into a MemoryGauge, computes the used percentage and starts a 1000
 * ms animator from 0 to that percentage. The animator drives RingUpdateListener2, which moves the
 * ring and label.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class RingAnimationStarter2 implements Runnable {
    public final MemoryGauge gauge;

    public RingAnimationStarter2(MemoryGauge gauge) {
        this.gauge = gauge;
    }

    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            MemoryGauge view = gauge;
            view.totalBytes = LauncherUtils.getInternalStorageTotal();
            view.freeBytes = LauncherUtils.getInternalAvailableSpace();
            view.totalSize = LauncherUtils.toGigabytes(view.totalBytes);
            view.freeSize = LauncherUtils.toGigabytes(view.freeBytes);
            // The percentage is truncated from gigabyte values: 64 total and 16 free give 1.5625 ×
            // 48 = 75.
            view.percent = (int) ((100.0F / view.totalSize) * (view.totalSize - view.freeSize));
            view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        } else
            gauge.percent = 50;

        gauge.valueAnimator = ValueAnimator.ofFloat(0.0F, gauge.percent);
        gauge.valueAnimator.setDuration(1000L);
        gauge.valueAnimator.addUpdateListener(new RingUpdateListener2(gauge));
        gauge.valueAnimator.start();
    }
}
