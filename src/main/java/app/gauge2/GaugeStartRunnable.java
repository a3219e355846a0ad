/*
 * Reads two memory figures from LauncherUtils into the gauge and converts them to a percentage
 * with LayoutHelper.percentOf. It then animates a float from 0 to that value over one second
 * through a GaugeUpdateListener3.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

import android.animation.ValueAnimator;

public final class GaugeStartRunnable implements Runnable {
    public final ColorRamGauge gauge;

    public GaugeStartRunnable(ColorRamGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        this.gauge.ramUsed = LauncherUtils.getTotalMemory(this.gauge.context);
        this.gauge.ramTotal = LauncherUtils.getAvailableMemory(this.gauge.context);
        this.gauge.animTarget = LayoutHelper.percentOf(this.gauge.ramUsed, this.gauge.ramTotal, 100L, this.gauge.ramUsed);
        // Every run replaces gauge.animator with a new animator.
        this.gauge.animator = ValueAnimator.ofFloat(0.0f, this.gauge.animTarget);
        this.gauge.animator.setDuration(1000L);
        this.gauge.animator.addUpdateListener(new GaugeUpdateListener3(this.gauge));
        this.gauge.animator.start();
    }
}
