package app.battery;

import app.util.LauncherUtils;

/**
 * Updates the BatteryRingView5 with the current battery level.
 */
public final class ArcSweepUpdater implements Runnable {
    /**
     * run() truncates percent to an int before scaling, so the sweep moves in 3.6° steps, e.g.
     * 84.9 becomes 84, which gives 302.4°.
     */
    public final BatteryRingView5 target;

    /**
     * Creates a new arc sweep updater for the given BatteryRingView5.
     *
     * @param target the BatteryRingView5 to update
     */
    public ArcSweepUpdater(BatteryRingView5 target) {
        this.target = target;
    }

    /**
     * Updates the battery level display: updates percent,
     * sets the sweep angle based on percent (percent * 3.6°), refreshes the capacity text,
     * then redraws the view.
     */
    @Override
    public void run() {
        // Get the current battery level percentage
        this.target.percent = (int) LauncherUtils.getBatteryLevelPercent(this.target.context);

        // Convert percentage to sweep angle (0–100% → 0–360°)
        this.target.sweepAngle = 3.6f * this.target.percent;

        // Update the capacity label
        this.target.valueText = LauncherUtils.getBatteryCapacity(this.target.context);

        // Redraw the view with updated values
        this.target.invalidate();
    }
}
