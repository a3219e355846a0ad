/*
 * Runnable posted by OctagonStorageView that reads the internal storage total and free space,
 * rewrites the view's three lines using its current titles, and invalidates the view so onDraw
 * shows them.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

/**
 * A storage information refresh task.
 *
 */
public final class StorageRefreshTask implements Runnable {
    /**
     * The view to refresh.
     */
    public final OctagonStorageView owner;

    /**
     * Initializes the refresh task.
     *
     * @param owner the view
     */
    public StorageRefreshTask(OctagonStorageView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long total = LauncherUtils.getInternalStorageTotal();
        long free = LauncherUtils.getInternalAvailableSpace();
        owner.freeLine = GeometryHelper.appendWithByteSize(new StringBuilder(), owner.freeTitle, " : ", free);
        // Used space is total minus free, the same split the preview uses.
        owner.usedLine = GeometryHelper.appendWithByteSize(new StringBuilder(), owner.usedTitle, " : ", (total - free));
        owner.totalLine = GeometryHelper.appendWithByteSize(new StringBuilder(), owner.totalTitle, " : ", total);

        owner.invalidate();
    }
}
