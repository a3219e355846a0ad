package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * A Runnable that refreshes the battery gauge view's percentage value.
 * It queries the device for the current battery level and updates
 * the view's state, then triggers a redraw.
 */
public final class BatteryLevelUpdater implements Runnable {

    private final BatteryGaugeView view;

    public BatteryLevelUpdater(BatteryGaugeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Fetch current battery percentage
        float batteryLevel = LauncherUtils.getBatteryLevelPercent(view.context);

        // Update view state
        view.percent = (int) batteryLevel;
        // percent holds the truncated level, so 57.9 becomes 57.
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        // The sweep uses 3.6 degrees per percent of the truncated value: 57 gives 205.2 degrees
        // and 100 gives 360.
        view.sweepAngle = view.percent * 3.6F; // Map percentage to 360-degree sweep

        // Refresh UI
        view.invalidate();
    }
}
