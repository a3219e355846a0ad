/*
 * Reads internal storage total and available space into the gauge, derives a used percentage, sets
 * the needle and the text, then animates from 0 up to that percentage with a GaugeUpdateListener2
 * that redraws on each frame. When LauncherUtils.isExternalStorageMounted() returns false, a fixed
 * 50 percent is used instead.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import java.util.Objects;

public final class GaugeAnimationStarter2 implements Runnable {
    public final MemoryGaugeView9 gauge;

    public GaugeAnimationStarter2(MemoryGaugeView9 gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            gauge.startTime = LauncherUtils.getInternalStorageTotal();
            gauge.duration = LauncherUtils.getInternalAvailableSpace();
            gauge.touchDownX = LauncherUtils.toGigabytes(gauge.startTime);
            gauge.touchDownY = LauncherUtils.toGigabytes(gauge.duration);
            // This is the used share of the total. With 64 total and 16 available, 100 / 64 * 48 =
            // 75, and the int cast drops any fraction.
            gauge.percent = (int)(100.0F / gauge.touchDownX * (gauge.touchDownX  - gauge.touchDownY));
            // The factor 1.8 maps 0..100 onto 0..180, so 75 gives 135.
            gauge.updateNeedle((float) gauge.percent * 1.8F);
            gauge.valueText = ViewUtils.appendIntAndString(new StringBuilder(), gauge.percent, "%");
        } else {
            gauge.percent = 50;
            // valueText is not set here and keeps its old value until the first animation frame
            // overwrites it.
            gauge.updateNeedle(50 * 1.8F);
        }
        Objects.requireNonNull(gauge);
        gauge.valueAnimator = ValueAnimator.ofFloat(0, gauge.percent);
        gauge.valueAnimator.setDuration(gauge.animationDuration);
        gauge.valueAnimator.addUpdateListener(new GaugeUpdateListener2(gauge));
        gauge.valueAnimator.start();
    }
}
