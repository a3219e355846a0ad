/*
 * Runnable that copies the condition and unit from a WeatherTileView2's settings, builds its
 * temperature text, then invalidates the view so it redraws with the new strings.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CurrentTempUpdater implements Runnable {
    public final WeatherTileView2 target;

    public CurrentTempUpdater(WeatherTileView2 view) {
        this.target = view;
    }

    @Override
    public final void run() {
        target.conditionText = target.settings.getTempCondition();
        target.tempUnit = target.settings.getTempUnit();
        // Only "C", ignoring case, uses appendCurrentTemp; every other unit goes through
        // appendCurrentFahrenheit, and the unit string follows the degree mark in both branches.
        if ("C".equalsIgnoreCase(target.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(target.settings, builder, "°");
            target.temperatureText = builder.append(target.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(target.settings, builder, "°");
            target.temperatureText = builder.append(target.tempUnit).toString();
        }

        target.invalidate();
    }
}
