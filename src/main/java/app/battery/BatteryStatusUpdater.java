package app.battery;

import app.util.LauncherUtils;

/**
 * Task that refreshes battery state and label, then forces a view redraw.
 */
public final class BatteryStatusUpdater implements Runnable {
    public final BatteryLevelView4 target;

    /**
     * Creates a new updater bound to the given BatteryLevelView4.
     *
     * @param target the view to update
     */
    public BatteryStatusUpdater(BatteryLevelView4 target) {
        this.target = target;
    }

    /**
     * The label and level are both set before a single invalidate, so one redraw shows them
     * together. The level is truncated, e.g. 84.9 becomes 84.
     */
    @Override
    public void run() {
        // Update textual state label based on charging status
        if (LauncherUtils.isCharging(this.target.context)) {
            // The labels come from the view's own fields, so they keep whatever text the view
            // loaded.
            this.target.currentLabel = this.target.chargingLabel;
        } else {
            this.target.currentLabel = this.target.dischargingLabel;
        }

        // Update battery level percentage
        this.target.level = (int) LauncherUtils.getBatteryLevelPercent(this.target.context);

        // Redraw view to reflect updated state and label
        this.target.invalidate();
    }
}
