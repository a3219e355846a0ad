/*
 * Fills a WeatherStrip's text fields from its AppPrefs: the unit, the current temperature, the
 * weekday names two and five days ahead and a temperature text for each. It then invalidates the
 * strip so onDraw shows them.
 */
package app.weather.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;
import paint.AngleMath;

public final class WeatherStripUpdater implements Runnable {
    public final WeatherStrip tile;

    public WeatherStripUpdater(WeatherStrip tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        WeatherStrip tile = this.tile;
        tile.unit = tile.weatherSource.getTempUnit();
        tile.temperature = tile.weatherSource.getTempCurrent();
        // Offsets 2 and 5 match the slot values onDraw checks, so each strip shows the day
        // computed for its own slot.
        tile.dayName2 = LauncherUtils.formatDateOffset("EEE", 2);
        tile.dayName5 = LauncherUtils.formatDateOffset("EEE", 5);
        // The match ignores case; any other unit, including an empty string, takes the Fahrenheit
        // helpers, and the unit string is appended last to each text.
        if ("C".equalsIgnoreCase(tile.unit)) {
            StringBuilder firstBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(tile.temperature, firstBuilder, " - ");
            GeometryHelper.appendHighTemp(tile.temperature, firstBuilder, "°");
            tile.tempText2 = firstBuilder.append(tile.unit).toString();
            StringBuilder secondBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(tile.temperature, secondBuilder, " - ");
            GeometryHelper.appendHighTemp(tile.temperature, secondBuilder, "°");
            tile.tempText5 = secondBuilder.append(tile.unit).toString();
        } else {
            StringBuilder firstBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(tile.temperature, firstBuilder, " - ");
            AngleMath.appendHighFahrenheit(tile.temperature, firstBuilder, "°");
            tile.tempText2 = firstBuilder.append(tile.unit).toString();
            StringBuilder secondBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(tile.temperature, secondBuilder, " - ");
            AngleMath.appendHighFahrenheit(tile.temperature, secondBuilder, "°");
            tile.tempText5 = secondBuilder.append(tile.unit).toString();
        }

        // Comes after every field is written, so the next draw reads a complete set.
        this.tile.invalidate();
    }
}
