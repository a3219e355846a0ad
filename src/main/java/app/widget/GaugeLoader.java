package app.widget;

import android.animation.ValueAnimator;

import app.wallpaper.ViewUtils;
import app.util.LauncherUtils;

/**
 * Loads storage information from the device.
 * Encapsulates getInternalStorageTotal() and related metric calculations.
 */
public final class GaugeLoader implements Runnable {

    public final MemoryGaugeView3 view;

    /**
     * Creates gauge loader for the given MemoryGaugeView3.
     */
    public GaugeLoader(MemoryGaugeView3 view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Check if external storage is mounted before querying metrics
        if (LauncherUtils.isExternalStorageMounted()) {
            // Get storage metrics
            view.totalBytes = LauncherUtils.getInternalStorageTotal();
            view.freeBytes = LauncherUtils.getInternalAvailableSpace();

            // Get human readable sizes
            view.totalValue = LauncherUtils.toGigabytes(view.totalBytes);
            view.freeSize = LauncherUtils.toGigabytes(view.freeBytes);
            // This is the used share, e.g. total 128 and available 32 give 100/128*96 = 75.
            view.percent = (int) (100 / view.totalValue * (view.totalValue - view.freeSize));
            view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        } else {
            // Fallback if external storage not available
            view.percent = 50;
        }

        // Start animation
        view.animator = ValueAnimator.ofFloat(0.0F, view.percent);
        view.animator.setDuration(1000L);
        view.animator.addUpdateListener(new PercentAnimationListener(view));
        view.animator.start();
    }
}
