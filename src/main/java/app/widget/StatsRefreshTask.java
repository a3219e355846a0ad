/*
 * Refreshes a StorageMeter's internal storage byte counts and their formatted strings, then
 * invalidates it.
 */
package app.widget;

import app.util.LauncherUtils;

public final class StatsRefreshTask implements Runnable {

    public final StorageMeter owner;

    public StatsRefreshTask(StorageMeter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Values are replaced only when the mount check passes; invalidate runs either way, so the
        // meter redraws with whatever it held before.
        if (LauncherUtils.isExternalStorageMounted()) {
            owner.totalBytes = LauncherUtils.getInternalStorageTotal();
            owner.freeBytes = LauncherUtils.getInternalAvailableSpace();
            long usedBytes = owner.totalBytes - owner.freeBytes;
            owner.totalValue = LauncherUtils.formatByteSize(owner.totalBytes);
            owner.freeValue = LauncherUtils.formatByteSize(owner.freeBytes);
            owner.usedValue = LauncherUtils.formatByteSize(usedBytes);
        }
        owner.invalidate();
    }

}
