package app.battery;

import app.util.LauncherUtils;

/**
  * Updates and redraws the battery percentage in the BatteryStatusView2.
  */
 public final class BatteryPercentUpdater2 implements Runnable {
    public final BatteryStatusView2 batteryView;

    /**
     * Creates a new updater for the given battery view.
     *
     * @param batteryView the BatteryStatusView2 instance to update
     */
    public BatteryPercentUpdater2(BatteryStatusView2 batteryView) {
        this.batteryView = batteryView;
    }

    /**
     * Reads the current battery level and triggers a redraw.
     */
    @Override
    public void run() {
        // The int cast drops the fraction, e.g. 84.9 becomes 84.
        batteryView.percent = (int) LauncherUtils.getBatteryLevelPercent(batteryView.context);
        batteryView.invalidate();
    }
}
