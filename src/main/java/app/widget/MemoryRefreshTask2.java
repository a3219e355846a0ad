/*
 * Loads the internal storage totals into a MemoryMeter, turns them into a used percentage, and
 * animates the ring from 0 up to that percentage over one second.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import android.animation.ValueAnimator;

public final class MemoryRefreshTask2 implements Runnable {
	/**
	 * The Memory Meter.
	 */
	public final MemoryMeter meter;

	/**
	 * Instantiates a new memory refresh task.
	 *
	 * @param memoryMeter the memory meter
	 */
	public MemoryRefreshTask2(MemoryMeter memoryMeter) {
		meter = memoryMeter;
	}

	@Override
	public void run() {
		if (LauncherUtils.isExternalStorageMounted()) {
			meter.totalMemory = LauncherUtils.getInternalStorageTotal();
			meter.availableMemory = LauncherUtils.getInternalAvailableSpace();
			meter.totalValue = LauncherUtils.toGigabytes(meter.totalMemory);
			meter.availableValue = LauncherUtils.toGigabytes(meter.availableMemory);
			// Used share of the total. A total of 64 with 16 available gives 100 / 64 * 48 = 75.
			// The int cast truncates, and a negative result falls back to 50.
			meter.percent = (int) (100 / meter.totalValue * (meter.totalValue - meter.availableValue));
			if (meter.percent < 0) {
				meter.percent = 50;
			}
			// This text shows only until the first animation frame overwrites valueText.
			meter.valueText = ViewUtils.appendIntAndString(new StringBuilder(), meter.percent, "%");
		} else {
			meter.percent = 50;
		}

		meter.animator = ValueAnimator.ofFloat(0, meter.percent);
		meter.animator.setDuration(1000);
		meter.animator.addUpdateListener(new MemoryAnimationListener(meter));
		meter.animator.start();
	}
}
