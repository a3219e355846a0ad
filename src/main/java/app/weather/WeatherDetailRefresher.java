/*
 * Fills a WeatherForecastView from its prefs when run: three short weekday names for one to three
 * days ahead, then the current temperature, unit and city. It then builds a formatted temperature
 * and three range strings, each range a low part followed by "-" and a high part followed by "°"
 * and the unit. The Celsius branch and the other branch use different helper pairs but write the
 * same fields. The view is invalidated only after every field is set.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Objects;

public final class WeatherDetailRefresher implements Runnable {
   public final WeatherForecastView view;

   public WeatherDetailRefresher(WeatherForecastView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeatherForecastView forecast = this.view;
      // Fails fast with NullPointerException when the refresher was built with a null view, before
      // any field is written.
      Objects.requireNonNull(forecast);
      // Each day label formats the "EEE" pattern, the abbreviated weekday name in date-format
      // patterns, at day offsets 1, 2 and 3.
      forecast.dayOne = LauncherUtils.formatDateOffset("EEE", 1);
      forecast.dayTwo = LauncherUtils.formatDateOffset("EEE", 2);
      forecast.dayThree = LauncherUtils.formatDateOffset("EEE", 3);
      forecast.currentTemp = forecast.prefs.getTempCurrent();
      forecast.unitSuffix = forecast.prefs.getTempUnit();
      forecast.city = forecast.prefs.getTempCity();
      // Case-insensitive. Celsius builds temperatureText by concatenation, e.g. 7 and "C" give
      // "7°C"; any other unit, including null, uses appendFahrenheit and appends the unit.
      if ("C".equalsIgnoreCase(forecast.unitSuffix)) {
         forecast.temperature = forecast.currentTemp + "°" + forecast.unitSuffix;
         // Each range gets its own StringBuilder so the three strings share no text; all three are
         // built from currentTemp alone.
         StringBuilder builder = new StringBuilder();
         GeometryHelper.appendLowTemp(forecast.currentTemp, builder, "-");
         GeometryHelper.appendHighTemp(forecast.currentTemp, builder, "°");
         forecast.rangeOne = builder.append(forecast.unitSuffix).toString();
         builder = new StringBuilder();
         GeometryHelper.appendLowTemp(forecast.currentTemp, builder, "-");
         GeometryHelper.appendHighTemp(forecast.currentTemp, builder, "°");
         forecast.rangeTwo = builder.append(forecast.unitSuffix).toString();
         builder = new StringBuilder();
         GeometryHelper.appendLowTemp(forecast.currentTemp, builder, "-");
         GeometryHelper.appendHighTemp(forecast.currentTemp, builder, "°");
         forecast.rangeThree = builder.append(forecast.unitSuffix).toString();
      } else {
         StringBuilder builder = new StringBuilder();
         GeometryHelper.appendFahrenheit(forecast.currentTemp, builder, "°");
         forecast.temperature = builder.append(forecast.unitSuffix).toString();
         builder = new StringBuilder();
         ViewHelper.appendLowFahrenheit(forecast.currentTemp, builder, "-");
         AngleMath.appendHighFahrenheit(forecast.currentTemp, builder, "°");
         forecast.rangeOne = builder.append(forecast.unitSuffix).toString();
         builder = new StringBuilder();
         ViewHelper.appendLowFahrenheit(forecast.currentTemp, builder, "-");
         AngleMath.appendHighFahrenheit(forecast.currentTemp, builder, "°");
         forecast.rangeTwo = builder.append(forecast.unitSuffix).toString();
         builder = new StringBuilder();
         ViewHelper.appendLowFahrenheit(forecast.currentTemp, builder, "-");
         AngleMath.appendHighFahrenheit(forecast.currentTemp, builder, "°");
         forecast.rangeThree = builder.append(forecast.unitSuffix).toString();
      }

      this.view.invalidate();
   }
}
