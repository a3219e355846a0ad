/*
 * Reads total and available memory into RamGaugeView3 and passes them, with 100, to
 * LayoutHelper.percentOf. It then animates from 0 to that result over one second, and
 * PercentUpdateListener updates the view on every frame.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class RamAnimationStarter implements Runnable {
    public final RamGaugeView3 view;

    public RamAnimationStarter(RamGaugeView3 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.startTime = LauncherUtils.getTotalMemory(view.context);
        view.endTime = LauncherUtils.getAvailableMemory(view.context);
        view.timestamp = LayoutHelper.percentOf(view.startTime, view.endTime, 100L, view.startTime);
        view.animator = ValueAnimator.ofFloat(0, view.timestamp);
        view.animator.setDuration(1000);
        view.animator.addUpdateListener(new PercentUpdateListener(view));
        view.animator.start();
    }
}
