/*
 * Runnable that refreshes a MemoryBarView4. It stores LauncherUtils storage totals and their
 * toGigabytes values, computes the used percentage (or 50 without mounted storage), then
 * invalidates the view.
 */
package app.widget;

import app.util.LauncherUtils;

public final class MemoryRefresher implements Runnable {
    public final MemoryBarView4 view;

    public MemoryRefresher(MemoryBarView4 view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            view.totalBytes = LauncherUtils.getInternalStorageTotal();
            view.freeBytes = LauncherUtils.getInternalAvailableSpace();
            view.totalSize = LauncherUtils.toGigabytes(view.totalBytes);
            view.freeSize = LauncherUtils.toGigabytes(view.freeBytes);
            // Truncating cast: total 10 and free 3 give 10 × 7 = 70.
            view.percent = (int) (((float) 100 / view.totalSize) * (view.totalSize - view.freeSize));
        } else {
            view.percent = 50;
        }
        view.invalidate();
    }
}
