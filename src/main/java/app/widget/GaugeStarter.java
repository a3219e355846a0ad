/*
 * Runnable that computes a RingGauge's used percentage from LauncherUtils storage totals and then
 * animates the gauge from 0 to that value over one second. The animation runs through
 * GaugeUpdateListener, which sets sweepAngle and percentText on every frame.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class GaugeStarter implements Runnable {
    public final RingGauge view;

    public GaugeStarter(RingGauge view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            view.cachedTotal = LauncherUtils.getInternalStorageTotal();
            view.cachedFree = LauncherUtils.getInternalAvailableSpace();
            view.totalScaled = LauncherUtils.toGigabytes(view.cachedTotal);
            view.freeScaled = LauncherUtils.toGigabytes(view.cachedFree);
            view.percent = (int) (((float) 100 / view.totalScaled) * (view.totalScaled - view.freeScaled));
            // Falls back to 50 when free exceeds total and the result goes negative.
            if (view.percent < 0) {
                view.percent = 50;
            }
            view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        } else {
            view.percent = 50;
        }
        // The animator always starts at 0, so every refresh replays the full sweep.
        ValueAnimator animator = ValueAnimator.ofFloat(0, view.percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new GaugeUpdateListener(view));
        animator.start();
    }
}
