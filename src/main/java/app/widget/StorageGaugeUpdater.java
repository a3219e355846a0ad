/*
 * Runnable that recomputes a CircularGaugeView's storage figures, percentage text and sweep angle,
 * then redraws it.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class StorageGaugeUpdater
        implements Runnable {

    public final CircularGaugeView owner;

    public StorageGaugeUpdater(CircularGaugeView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CircularGaugeView inst = this.owner;
        // The figures are read only when LauncherUtils.isExternalStorageMounted() is true.
        // Otherwise only percent is set to 50, and every other field keeps its earlier value.
        if (LauncherUtils.isExternalStorageMounted()) {
            inst.totalBytes = LauncherUtils.getInternalStorageTotal();
            inst.freeBytes = LauncherUtils.getInternalAvailableSpace();
            inst.totalSize = LauncherUtils.toGigabytes(inst.totalBytes);
            inst.freeSize = LauncherUtils.toGigabytes(inst.freeBytes);
            // This is the share of totalSize not covered by freeSize. For example, 64 and 16
            // give 100 / 64 * 48 = 75, which is a 270 degree sweep.
            inst.percent = (int) (100.0F / inst.totalSize * (inst.totalSize - inst.freeSize));
            StringBuilder builder = new StringBuilder();
            inst.primaryText = ViewUtils.appendIntAndString(builder, inst.percent, "%");
            // 3.6 degrees per percent maps 0 to 100 onto a full 360-degree circle.
            inst.sweepAngle = inst.percent * 3.6F;
            inst.primaryText = Math.round(inst.percent) + "%";
        } else {
            inst.percent = 50;
        }
        // The view is invalidated in both branches, so it repaints with whatever state it now
        // holds.
        inst.invalidate();
    }
}
