package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * A Runnable that updates the battery gauge view's percentage state.
 * It fetches the current battery level and refreshes the view.
 */
public final class BatteryGaugeRefresher implements Runnable {

    private final BatteryMeterView view;

    public BatteryGaugeRefresher(BatteryMeterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Retrieve current battery level percentage (0-100)
        float percent = LauncherUtils.getBatteryLevelPercent(view.context);
        // The raw float is stored here. Only the text truncates it, so 57.8 shows as "57%".
        view.batteryLevel = percent;

        // Define gauge sweep mapped from the percentage
        float mappedSweep = percent * 0.7f;
        // The mapping is 0.7 degree per percent: 100% gives 70 degrees and 50% gives 35.
        view.gaugeSweep = mappedSweep;

        // Update the percentage string for text display
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), (int) view.batteryLevel, "%");

        // Trigger view redraw
        view.invalidate();
    }
}
