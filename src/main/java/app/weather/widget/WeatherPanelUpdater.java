/*
 * Copies the unit and current temperature out of a LabeledTabView's settings, rebuilds its day and
 * temperature labels from them, and invalidates the panel so its next draw shows the new text.
 */
package app.weather.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;
import paint.AngleMath;

/**
 * Posted to refresh a LabeledTabView. unit receives the temperature unit and currentTemp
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
        panel.unit = panel.settings.getTempUnit();
        panel.currentTemp = panel.settings.getTempCurrent();
        // Day names use pattern "EEE" via formatDateOffset, for three and four days after today.
        panel.labelTopLeft = LauncherUtils.formatDateOffset("EEE", 3);
        panel.labelTopRight = LauncherUtils.formatDateOffset("EEE", 4);
        // The match ignores case, so "c" also takes the Celsius helpers; any other unit, including
        // an empty string or null, takes the Fahrenheit helpers.
        if ("C".equalsIgnoreCase(panel.unit)) {
            StringBuilder firstBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(panel.currentTemp, firstBuilder, " - ");
            GeometryHelper.appendHighTemp(panel.currentTemp, firstBuilder, "°");
            // The unit string itself is appended after the helpers' output, so each label ends
            // with whatever getTempUnit() returned.
            panel.labelBottomLeft = firstBuilder.append(panel.unit).toString();
            StringBuilder secondBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(panel.currentTemp, secondBuilder, " - ");
            GeometryHelper.appendHighTemp(panel.currentTemp, secondBuilder, "°");
            panel.labelBottomRight = secondBuilder.append(panel.unit).toString();
        } else {
            StringBuilder firstBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(panel.currentTemp, firstBuilder, " - ");
            AngleMath.appendHighFahrenheit(panel.currentTemp, firstBuilder, "°");
            panel.labelBottomLeft = firstBuilder.append(panel.unit).toString();
            StringBuilder secondBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(panel.currentTemp, secondBuilder, " - ");
            AngleMath.appendHighFahrenheit(panel.currentTemp, secondBuilder, "°");
            panel.labelBottomRight = secondBuilder.append(panel.unit).toString();
        }

        // Comes after all six fields are written, so the redraw reads a complete set of values.
        this.panel.invalidate();
    }
}
