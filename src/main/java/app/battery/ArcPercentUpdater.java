package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Updates the BatteryDialView with the current battery percentage and redraws the view.
 */
public final class ArcPercentUpdater implements Runnable {
    public final BatteryDialView dialView;

    /**
     * Creates a new ArcPercentUpdater for the given BatteryDialView.
     *
     * @param dialView the BatteryDialView to update
     */
    public ArcPercentUpdater(BatteryDialView dialView) {
        this.dialView = dialView;
    }

    /**
     * Fetches the current battery level via LauncherUtils, updates sweep angle and percentage text,
     * then invalidates the view to trigger a redraw.
     */
    @Override
    public void run() {
        // Retrieve the current battery level as a percentage
        float level = LauncherUtils.getBatteryLevelPercent(dialView.context);

        // Scale level to a sweep angle (0-100% → 0-70 degrees range)
        dialView.unusedOffset = level;
        // Worked example: 100% gives 70° and 50% gives 35°. The text reads unusedOffset through an
        // int cast, so 85.6 shows as "85%".
        dialView.sweepAngle = level * 0.7f;

        // Build the display string, e.g. "85%"
        dialView.valueText = ViewUtils.appendIntAndString(new StringBuilder(), (int) dialView.unusedOffset, "%");

        // Request a redraw with updated values
        dialView.invalidate();
    }
}
