/*
 * Runnable that rebuilds a StorageInfoView2's three text lines from LauncherUtils totals and
 * redraws the view, with no mounted-storage check.
 */
package app.widget;

import app.wallpaper.GeometryHelper;
import app.util.LauncherUtils;

public final class StorageRefresher implements Runnable {
    public final StorageInfoView2 info;

    public StorageRefresher(StorageInfoView2 info) {
        this.info = info;
    }

    @Override
    public void run() {
        StorageInfoView2 view = info;
        long total = LauncherUtils.getInternalStorageTotal();
        long free = LauncherUtils.getInternalAvailableSpace();
        // Each line is the current label, then " : ", then the byte count as formatted by
        // appendWithByteSize.
        view.freeText = GeometryHelper.appendWithByteSize(new StringBuilder(), view.freeLabel, " : ", free);
        // Used is derived as total minus free rather than read directly.
        view.usedText = GeometryHelper.appendWithByteSize(new StringBuilder(), view.usedLabel, " : ", total - free);
        view.totalText = GeometryHelper.appendWithByteSize(new StringBuilder(), view.totalLabel, " : ", total);
        info.invalidate();
    }
}
