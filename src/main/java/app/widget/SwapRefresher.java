/*
 * Runnable that writes LauncherUtils storage totals and their scaled forms into a MemoryBarView3's
 * fields, derives a used percentage and redraws the view. Without mounted storage, it sets the
 * percentage to 50.
 */
package app.widget;

import app.util.LauncherUtils;

public final class SwapRefresher implements Runnable {
    public final MemoryBarView3 view;

    public SwapRefresher(MemoryBarView3 view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            view.animStartTime = LauncherUtils.getInternalStorageTotal();
            view.animLastTime = LauncherUtils.getInternalAvailableSpace();
            view.animOffset = LauncherUtils.toGigabytes(view.animStartTime);
            view.ticks = LauncherUtils.toGigabytes(view.animLastTime);
            // Truncating cast: total 32 and free 8 give 100/32 × 24 = 75.
            view.percent = (int) (((float) 100 / view.animOffset) * (view.animOffset - view.ticks));
        } else {
            view.percent = 50;
        }
        view.invalidate();
    }
}
