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
      tile.cityText = tile.dataSource.getCityName();
      tile.conditionText = tile.dataSource.getTempCondition();
      // updatedText holds the unit. It is both the Celsius test and the suffix of temperatureText.
      tile.updatedText = tile.dataSource.getTempUnit();
      StringBuilder builder;
      if ("C".equalsIgnoreCase(tile.updatedText)) {
         builder = new StringBuilder();
         ViewHelper.appendFromSource(tile.dataSource, builder, "°");
         tile.temperatureText = builder.append(tile.updatedText).toString();
      } else {
         builder = new StringBuilder();
         ViewUtils.appendConfigValue(tile.dataSource, builder, "°");
         tile.temperatureText = builder.append(tile.updatedText).toString();
      }

      // Invalidate comes last so the redraw sees all four texts.
      this.view.invalidate();
   }
}
