/*
 * Runnable that refreshes a WeatherCard2 from its callback. It copies city, condition and unit,
 * builds the temperature text with the Celsius or Fahrenheit helper, appends the unit, and then
 * invalidates the card so it redraws from the new fields.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CurrentWeatherUpdater implements Runnable {
    public final WeatherCard2 owner;

    public CurrentWeatherUpdater(WeatherCard2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeatherCard2 weatherView = owner;
        weatherView.city = weatherView.callback.getTempCity();
        weatherView.condition = weatherView.callback.getTempCondition();
        weatherView.unit = weatherView.callback.getTempUnit();
        // The unit is read first because it picks the branch. A lower-case c also counts as
        // Celsius, and null or any other value goes to the Fahrenheit helper.
        if ("C".equalsIgnoreCase(weatherView.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(weatherView.callback, sb, "°");
            weatherView.temperature = sb.append(weatherView.unit).toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(weatherView.callback, sb2, "°");
            weatherView.temperature = sb2.append(weatherView.unit).toString();
        }
        weatherView.invalidate();
    }
}
