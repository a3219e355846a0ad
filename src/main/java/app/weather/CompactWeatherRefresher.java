/*
 * Refreshes a WeatherTileView from its preferences by copying city, condition and unit onto the
 * tile. It builds the temperature with the Celsius helper when the unit is "C" in any case, or the
 * Fahrenheit helper otherwise, and appends the unit. It then invalidates so the tile redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CompactWeatherRefresher implements Runnable {
   public final WeatherTileView view;

   public CompactWeatherRefresher(WeatherTileView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeatherTileView tile = this.view;
      tile.locationText = tile.preferences.getTempCity();
      tile.conditionText = tile.preferences.getTempCondition();
      tile.unit = tile.preferences.getTempUnit();
      StringBuilder builder;
      if ("C".equalsIgnoreCase(tile.unit)) {
         builder = new StringBuilder();
         ViewHelper.appendCurrentTemp(tile.preferences, builder, "°");
         tile.temperatureText = builder.append(tile.unit).toString();
      } else {
         builder = new StringBuilder();
         ViewUtils.appendCurrentFahrenheit(tile.preferences, builder, "°");
         tile.temperatureText = builder.append(tile.unit).toString();
      }

      this.view.invalidate();
   }
}
