/*
 * Reads memory figures into a CircularGaugeView and derives updateTime from them with
 * LayoutHelper.percentOf. It then animates from 0 up to that value over 1000 ms, and each frame
 * goes to a GaugeUpdateListener that moves the arc and text.
 */
package app.gauge2;

import android.animation.ValueAnimator;
import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class GaugeAnimStarter implements Runnable {
    public final CircularGaugeView gauge;

    public GaugeAnimStarter(CircularGaugeView gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        CircularGaugeView g = this.gauge;
        g.startTime = LauncherUtils.getTotalMemory(g.context);
        g = this.gauge;
        g.endTime = LauncherUtils.getAvailableMemory(g.context);
        g = this.gauge;
        g.updateTime = LayoutHelper.percentOf(g.startTime, g.endTime, 100L, g.startTime);
        // Each run builds a new animator and stores it on the view, replacing the previous
        // reference.
        this.gauge.animator = ValueAnimator.ofFloat(0, (float) this.gauge.updateTime);
        this.gauge.animator.setDuration(1000);
        this.gauge.animator.addUpdateListener(new GaugeUpdateListener(this.gauge));
        this.gauge.animator.start();
    }
}
