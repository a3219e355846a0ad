/*
 * Runnable that fills StorageGaugeView's public storage fields from internal storage, computes its
 * used percentage, and invalidates the view.
 */
package app.widget;

import app.util.LauncherUtils;

public final class PieRefreshTask implements Runnable {
    /**
     * The owning view.
     */
    public final StorageGaugeView owner;

    /**
     * Creates the refresh task.
     *
     * @param owner the view
     */
    public PieRefreshTask(StorageGaugeView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            owner.startTime = LauncherUtils.getInternalStorageTotal();
            owner.duration = LauncherUtils.getInternalAvailableSpace();
            owner.touchDownX = LauncherUtils.toGigabytes(owner.startTime);
            owner.touchDownY = LauncherUtils.toGigabytes(owner.duration);
            // Example: touchDownX 64 and touchDownY 16 give 100 / 64 * 48 = 75. Without mounted
            // external storage, percent is set to 50 instead.
            owner.percent = (int) (100f / owner.touchDownX * (owner.touchDownX - owner.touchDownY));
        } else {
            owner.percent = 50;
        }
        owner.invalidate();
    }
}
