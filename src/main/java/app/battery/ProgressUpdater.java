package app.battery;

import app.util.LauncherUtils;

/**
 * Updates the RingBatteryView's battery level and charging status, then redraws it.
 */
public final class ProgressUpdater implements Runnable {
    /**
     * run() assigns the level without a cast, so the fraction is kept in percent.
     */
    public final RingBatteryView target;

    /**
     * Creates a new ProgressUpdater for the given RingBatteryView.
     *
     * @param target the view to update
     */
    public ProgressUpdater(RingBatteryView target) {
        this.target = target;
    }

    /**
     * Retrieves the current battery percentage, updates
     * `statusText` based on whether the device is charging or discharging,
     * then triggers a redraw.
     */
    @Override
    public void run() {
        // Get current battery level in percent
        this.target.percent = LauncherUtils.getBatteryLevelPercent(this.target.context);

        // Determine charging state and update status text
        if (LauncherUtils.isCharging(this.target.context)) {
            // Both labels are read from the view, and the choice is made again on every run.
            this.target.statusText = this.target.chargingLabel;
        } else {
            this.target.statusText = this.target.dischargingLabel;
        }

        // Redraw the view to show updated values
        this.target.invalidate();
    }
}
