/*
 * Refreshes a StorageBarView5 with internal storage byte counts, its used-percentage sweep and
 * formatted free, used and total labels, then redraws it. Unlike the gauge starters, it reads
 * storage without checking mount state.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

public final class TimeInfoUpdater implements Runnable {
    public final StorageBarView5 owner;

    public TimeInfoUpdater(StorageBarView5 owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.totalBytes = LauncherUtils.getInternalStorageTotal();
        owner.freeBytes = LauncherUtils.getInternalAvailableSpace();
        owner.usedBytes = owner.totalBytes - owner.freeBytes;
        owner.totalSize = LauncherUtils.toGigabytes(owner.totalBytes);
        float freeSize=(LauncherUtils.toGigabytes(owner.freeBytes));
        // The percentage is truncated to an int before scaling, so the sweep moves in 3.6-degree
        // steps. 128 total and 32 free give 75, which is 270 degrees.
        int usedPercent=(int) ((100.0F / owner.totalSize) * (owner.totalSize - freeSize));
        owner.sweepAngle = (float) (usedPercent * 3.6);
        // The free label is the owner's freeText, then " : ", then the free bytes formatted by
        // ViewUtils2.formatSize.
        owner.freeLabel = ViewUtils2.formatSize((owner.freeBytes),new StringBuilder().append(owner.freeText).append(" : "));
        owner.usedText = LauncherUtils.formatByteSize(owner.usedBytes);
        owner.totalText = LauncherUtils.formatByteSize(owner.totalBytes);
        owner.invalidate();
    }
}
