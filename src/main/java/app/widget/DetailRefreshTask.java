/*
 * Refills a RectStorageView's free, used and total text lines from the current internal storage
 * figures, then asks the view to redraw.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

public final class DetailRefreshTask implements Runnable {
	/**
	 * The Detail Meter.
	 */
	public final RectStorageView detailMeter;

	/**
	 * Instantiates a new detail refresh task.
	 *
	 * @param rectStorageView the storage view
	 */
	public DetailRefreshTask(RectStorageView rectStorageView) {
		detailMeter = rectStorageView;
	}

	@Override
	public void run() {
		long total = LauncherUtils.getInternalStorageTotal();
		long free = LauncherUtils.getInternalAvailableSpace();
		detailMeter.freeLine = GeometryHelper.appendWithByteSize(new StringBuilder(), detailMeter.freeTitle, " : ", free);
		// Used space is derived rather than queried. For example, a total of 1000 and free space
		// of 300 gives a used value of 700.
		detailMeter.usedLine = GeometryHelper.appendWithByteSize(new StringBuilder(), detailMeter.usedTitle, " : ", total - free);
		detailMeter.totalLine = GeometryHelper.appendWithByteSize(new StringBuilder(), detailMeter.totalTitle, " : ", total);

		// invalidate() has to be called on the UI thread, so this task must be run there.
		detailMeter.invalidate();
	}
}
