/*
 * Runnable posted by MemoryBarView5 that reads internal storage totals into the view's public
 * fields, rebuilds freeLine and percentText, and invalidates the view so onDraw shows them.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

public final class MemoryRefreshTask3 implements Runnable {
    public final MemoryBarView5 owner;

    public MemoryRefreshTask3(MemoryBarView5 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.totalMemory = LauncherUtils.getInternalStorageTotal();
        this.owner.freeMemory = LauncherUtils.getInternalAvailableSpace();
        this.owner.freeLine = ViewUtils2.formatSize(this.owner.freeMemory, new StringBuilder().append(this.owner.freeTitle).append(" : "));
        if (LauncherUtils.isExternalStorageMounted()) {
            this.owner.totalMemory = LauncherUtils.getInternalStorageTotal();
            this.owner.freeMemory = LauncherUtils.getInternalAvailableSpace();
            this.owner.totalSize = LauncherUtils.toGigabytes(this.owner.totalMemory);
            this.owner.freeSize = LauncherUtils.toGigabytes(this.owner.freeMemory);
            // Used share from the gigabyte values: a total of 64 and free of 16 give 100 / 64 * 48
            // = 75. A negative result is replaced by 50.
            this.owner.percent = (int) (100.0f / this.owner.totalSize * (this.owner.totalSize - this.owner.freeSize));
            if (this.owner.percent < 0) {
                this.owner.percent = 50;
            }
            this.owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.percent, "%");
        } else {
            // In this branch percentText keeps its previous value; only percent changes.
            this.owner.percent = 50;
        }
        this.owner.invalidate();
    }
}
