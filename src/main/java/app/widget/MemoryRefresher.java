package app.widget;

import app.util.LauncherUtils;

/**
 * Same reload as BarRefresher, for MemoryBarView4.
 */
public final class MemoryRefresher implements Runnable {
    public final MemoryBarView4 view;

    public MemoryRefresher(MemoryBarView4 view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            view.lastTapTime = LauncherUtils.getInternalStorageTotal();
            view.downTime = LauncherUtils.getInternalAvailableSpace();
            view.barSpacing = LauncherUtils.formatSizeAsFloat(view.lastTapTime);
            view.dragOffsetX = LauncherUtils.formatSizeAsFloat(view.downTime);
            // Used percent: total 128 and free 32 give 75, and the int cast drops any fraction.
            view.percent = (int) (((float) 100 / view.barSpacing) * (view.barSpacing - view.dragOffsetX));
        } else {
            view.percent = 50;
        }
        view.invalidate();
    }
}
