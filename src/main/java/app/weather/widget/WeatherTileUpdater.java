/*
 * Reads the unit and current temperature from a WeatherTile's AppPrefs, then sets its weekday
 * names for one and six days ahead and its two temperature texts. It then invalidates the tile so
 * the next draw shows them.
 */
package app.weather.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;
import paint.AngleMath;

public final class WeatherTileUpdater implements Runnable {
    public final WeatherTile tile;

    public WeatherTileUpdater(WeatherTile tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        WeatherTile tile = this.tile;
        tile.unit = tile.weatherSource.getTempUnit();
        tile.temperature = tile.weatherSource.getTempCurrent();
        // Offsets 1 and 6 match the slot values onDraw checks.
        tile.firstDayName = LauncherUtils.formatDateOffset("EEE", 1);
        tile.lastDayName = LauncherUtils.formatDateOffset("EEE", 6);
        // The match ignores case; any other unit, including an empty string, takes the Fahrenheit
        // helpers, and the unit string is appended at the end of each text.
        if ("C".equalsIgnoreCase(tile.unit)) {
            StringBuilder firstBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(tile.temperature, firstBuilder, " - ");
            GeometryHelper.appendHighTemp(tile.temperature, firstBuilder, "°");
            tile.lastTempText = firstBuilder.append(tile.unit).toString();
            StringBuilder secondBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(tile.temperature, secondBuilder, " - ");
            GeometryHelper.appendHighTemp(tile.temperature, secondBuilder, "°");
            tile.firstTempText = secondBuilder.append(tile.unit).toString();
        } else {
            StringBuilder firstBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(tile.temperature, firstBuilder, " - ");
            AngleMath.appendHighFahrenheit(tile.temperature, firstBuilder, "°");
            tile.lastTempText = firstBuilder.append(tile.unit).toString();
            StringBuilder secondBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(tile.temperature, secondBuilder, " - ");
            AngleMath.appendHighFahrenheit(tile.temperature, secondBuilder, "°");
            tile.firstTempText = secondBuilder.append(tile.unit).toString();
        }

        // Comes after every field is set, so the redraw reads complete values.
        this.tile.invalidate();
    }
}
