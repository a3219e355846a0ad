/*
 * Refreshes a MemoryStatsView's storage figures. It stores total, available and their difference
 * (used) in the view's startTime, endTime and duration fields, then rebuilds the free, used and
 * total strings as "label : size" before invalidating the view.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

public final class StorageUpdater implements Runnable {
    public final MemoryStatsView storageView;

    public StorageUpdater(MemoryStatsView storageView) {
        this.storageView = storageView;
    }

    @Override
    public final void run() {
        storageView.startTime = LauncherUtils.getInternalStorageTotal();
        storageView.endTime = LauncherUtils.getInternalAvailableSpace();
        storageView.duration = storageView.startTime - storageView.endTime;
        storageView.freeText = ViewUtils2.formatSize(storageView.endTime, new StringBuilder().append(storageView.freeLabel).append(" : "));
        storageView.usedText = ViewUtils2.formatSize(storageView.duration, new StringBuilder().append(storageView.usedLabel).append(" : "));
        storageView.totalText = ViewUtils2.formatSize(storageView.startTime, new StringBuilder().append(storageView.totalLabel).append(" : "));
        // View.invalidate() must be called on the UI thread, so this runnable has to be posted to
        // a Handler on that thread.
        storageView.invalidate();
    }
}
