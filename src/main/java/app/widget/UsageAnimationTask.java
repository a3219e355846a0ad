/*
 * Computes the used-storage percentage for a MemoryPlainMeter and animates the meter from 0 up to
 * it over one second.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class UsageAnimationTask implements Runnable {

    public final MemoryPlainMeter owner;

    public UsageAnimationTask(MemoryPlainMeter owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            owner.totalMemory = LauncherUtils.getInternalStorageTotal();
            owner.availableMemory = LauncherUtils.getInternalAvailableSpace();
            owner.totalValue = LauncherUtils.toGigabytes(owner.totalMemory);
            owner.availableValue = LauncherUtils.toGigabytes(owner.availableMemory);
            // Percent of the total that is used, truncated to int: a total of 64 with 16 available
            // gives 100/64 × 48 = 75.
            owner.percent = (int) ((100F / owner.totalValue) * (owner.totalValue - owner.availableValue));
            owner.valueText = ViewUtils.appendIntAndString(new StringBuilder(), owner.percent, "%");
        } else {
            // When the mount check fails, a fixed 50 is animated and valueText keeps its earlier
            // value.
            owner.percent = 50;
        }
        // animate from 0 up to the computed percentage over one second
        owner.percentAnimator = ValueAnimator.ofFloat(0.0F, owner.percent);
        owner.percentAnimator.setDuration(1000L);
        // MemoryMeterUpdateListener receives each animated value; every run builds and starts a
        // new animator in percentAnimator.
        owner.percentAnimator.addUpdateListener(new MemoryMeterUpdateListener(owner));
        owner.percentAnimator.start();
    }

}
