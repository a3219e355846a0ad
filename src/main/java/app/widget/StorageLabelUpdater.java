/*
 * Runnable that fills a StorageLegendView2's three value strings from external storage figures,
 * each prefixed with ': ', then redraws the view.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class StorageLabelUpdater
        implements Runnable {

    public final StorageLegendView2 owner;

    public StorageLabelUpdater(StorageLegendView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StorageLegendView2 inst = this.owner;
        // The first string formats the total, the second the available space, and the third the
        // total minus the available space. With 64 GB total and 16 GB available, that gives sizes
        // of 64, 16 and 48 GB.
        inst.totalValue =
                ": " + LauncherUtils.formatByteSize(LauncherUtils.getExternalStorageTotal());
        inst.usedValue =
                ViewHelper.newBuilder(": ")
                        .append(LauncherUtils.formatByteSize(LauncherUtils.getExternalAvailableSpace()))
                        .toString();
        inst.freeValue =
                ViewHelper.newBuilder(": ")
                        .append(
                                LauncherUtils.formatByteSize(
                                        LauncherUtils.getExternalStorageTotal()
                                                - LauncherUtils.getExternalAvailableSpace()))
                        .toString();
        this.owner.invalidate();
    }
}
