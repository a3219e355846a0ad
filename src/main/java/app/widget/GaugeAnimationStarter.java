package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Starts the gauge animation: fetch storage values (if external storage mounted),
 * update percent values and text, then run a ValueAnimator to increase the gauge
 * percentage up to the computed percent. Side effects include updating gauge fields,
 * creating an AnimatorUpdateListener, starting the animator, and triggering a view
 * invalidate through the listener's callback.
 */
public final class GaugeAnimationStarter implements Runnable {
    public final ArcGauge gauge;

    public GaugeAnimationStarter(ArcGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            gauge.startTime = LauncherUtils.getInternalStorageTotal();
            gauge.endTime = LauncherUtils.getInternalAvailableSpace();
            gauge.innerRadius = LauncherUtils.toGigabytes(gauge.startTime);
            gauge.outerRadius = LauncherUtils.toGigabytes(gauge.endTime);
            // Example: total 32, free 8 gives 100 / 32 * 24 = 75.
            gauge.percentIndex = (int) (100.0f / gauge.innerRadius
                    * (gauge.innerRadius - gauge.outerRadius));
            // A negative result, meaning available exceeds total, falls back to 50.
            if (gauge.percentIndex < 0) {
                gauge.percentIndex = 50;
            }

            gauge.percentText = ViewUtils.appendIntAndString(new StringBuilder(),
                    gauge.percentIndex,
                    "%");
        } else {
            // Without mounted storage, percentText is left as it was. The animation still runs to
            // 50.
            gauge.percentIndex = 50;
        }

        // Animates from 0 to the percent over 1000 ms. The listener rewrites sweep and percentText
        // on every frame, replacing the text set above.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, gauge.percentIndex);
        animator.setDuration(1000);
        animator.addUpdateListener(new GaugeAnimationListener(gauge));
        animator.start();
    }
}
