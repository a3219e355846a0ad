package app.widget;

import app.util.LauncherUtils;

/**
 * Re-reads storage totals and recomputes the usage level of the view.
 */
public final class GaugeRefresher implements Runnable {

    public final BatteryIconView view;

    /**
     * Creates refresher task.
     */
    public GaugeRefresher(BatteryIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Check if external storage is available
        if (LauncherUtils.isExternalStorageMounted()) {
            view.startTime = LauncherUtils.getInternalStorageTotal();
            view.endTime = LauncherUtils.getInternalAvailableSpace();

            view.totalSize = LauncherUtils.toGigabytes(view.startTime);
            view.freeSize = LauncherUtils.toGigabytes(view.endTime);
            // Float division, so a zero total does not throw. Truncates the used share, e.g. total
            // 64 and free 16 give 100/64*48 = 75.
            view.level = (int) (100 / view.totalSize * (view.totalSize - view.freeSize));
        } else {
            // Fixed mid level when the mount check fails; the totals keep their earlier values.
            view.level = 50;
        }

        view.invalidate();
    }
}
