/*
 * Reads the internal storage total and available space into the held view, derives the used space,
 * builds three labelled size strings and redraws.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

public final class StatsUpdater implements Runnable {
    public final StorageBarView3 view;

    public StatsUpdater(StorageBarView3 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        StorageBarView3 view = this.view;
        view.lastUpdate = LauncherUtils.getInternalStorageTotal();
        // Despite the names, lastUpdate holds the total, timeStamp the available space and
        // startTime the used space. Example: total 64 and available 20 give used 44.
        long available = view.timeStamp = LauncherUtils.getInternalAvailableSpace();
        view.startTime = view.lastUpdate - available;
        // Each string is its label, the " : " separator, then the size formatted by
        // ViewUtils2.formatSize.
        StringBuilder freeBuilder = new StringBuilder().append(view.freeLabel).append(" : ");
        view.freeText = ViewUtils2.formatSize(view.timeStamp, freeBuilder);
        StringBuilder usedBuilder = new StringBuilder().append(view.usedLabel).append(" : ");
        view.usedText = ViewUtils2.formatSize(view.startTime, usedBuilder);
        StringBuilder totalBuilder = new StringBuilder().append(view.totalLabel).append(" : ");
        view.totalText = ViewUtils2.formatSize(view.lastUpdate, totalBuilder);
        this.view.invalidate();
    }
}
