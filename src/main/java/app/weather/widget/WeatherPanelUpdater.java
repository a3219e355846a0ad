package app.weather.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;
import paint.AngleMath;

/**
 * Posted to refresh a LabeledTabView. labelCenter receives the temperature unit and spacing
 * receives the current temperature. The top labels get the day names for offsets 3 and 4, and the
 * bottom labels get the temperature texts.
 */
public final class WeatherPanelUpdater implements Runnable {
    public final LabeledTabView panel;

    public WeatherPanelUpdater(LabeledTabView panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        LabeledTabView panel = this.panel;
        panel.labelCenter = panel.settings.getTempUnit();
        panel.spacing = panel.settings.getTempCurrent();
        panel.labelTopLeft = LauncherUtils.formatDateOffset("EEE", 3);
        panel.labelTopRight = LauncherUtils.formatDateOffset("EEE", 4);
        // The unit comparison ignores case. Both bottom labels are built from the same
        // temperature, so they always match.
        if ("C".equalsIgnoreCase(panel.labelCenter)) {
            StringBuilder firstBuilder = new StringBuilder();
            GeometryHelper.appendFormattedNumber(panel.spacing, firstBuilder, " - ");
            GeometryHelper.appendFormattedFloat(panel.spacing, firstBuilder, "°");
            panel.labelBottomLeft = firstBuilder.append(panel.labelCenter).toString();
            StringBuilder secondBuilder = new StringBuilder();
            GeometryHelper.appendFormattedNumber(panel.spacing, secondBuilder, " - ");
            GeometryHelper.appendFormattedFloat(panel.spacing, secondBuilder, "°");
            panel.labelBottomRight = secondBuilder.append(panel.labelCenter).toString();
        } else {
            StringBuilder firstBuilder = new StringBuilder();
            ViewHelper.appendFormattedTime(panel.spacing, firstBuilder, " - ");
            AngleMath.appendDegrees(panel.spacing, firstBuilder, "°");
            panel.labelBottomLeft = firstBuilder.append(panel.labelCenter).toString();
            StringBuilder secondBuilder = new StringBuilder();
            ViewHelper.appendFormattedTime(panel.spacing, secondBuilder, " - ");
            AngleMath.appendDegrees(panel.spacing, secondBuilder, "°");
            panel.labelBottomRight = secondBuilder.append(panel.labelCenter).toString();
        }

        // Redraws the panel so the new labels are shown.
        this.panel.invalidate();
    }
}
