package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Computes the used percentage for a MemoryGauge and animates its ring from 0 to that value over
 * one second.
 */
public final class RingAnimationStarter2 implements Runnable {
    public final MemoryGauge gauge;

    public RingAnimationStarter2(MemoryGauge gauge) {
        this.gauge = gauge;
    }

    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            MemoryGauge dailyView = gauge;
            dailyView.lastTapTime = LauncherUtils.getInternalStorageTotal();
            dailyView.usedTime = LauncherUtils.getInternalAvailableSpace();
            dailyView.startY = LauncherUtils.formatSizeAsFloat(dailyView.lastTapTime);
            dailyView.endY = LauncherUtils.formatSizeAsFloat(dailyView.usedTime);
            // Example: total 32, free 8 gives (100 / 32) × 24 = 75.
            dailyView.ringStep = (int) ((100.0F / dailyView.startY) * (dailyView.startY - dailyView.endY));
            dailyView.percentText = ViewUtils.appendIntAndString(new StringBuilder(), dailyView.ringStep, "%");
        } else
            gauge.ringStep = 50;

        gauge.valueAnimator = ValueAnimator.ofFloat(0.0F, gauge.ringStep);
        gauge.valueAnimator.setDuration(1000L);
        gauge.valueAnimator.addUpdateListener(new RingUpdateListener2(gauge));
        gauge.valueAnimator.start();
    }
}
