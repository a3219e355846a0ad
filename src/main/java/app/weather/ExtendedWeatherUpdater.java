/*
 * Runnable that refreshes a WeatherCardView2 from its weatherData: city, condition and unit are
 * copied, the temperature string is formatted for the unit, and the card is invalidated to redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ExtendedWeatherUpdater
implements Runnable {
    public final WeatherCardView2 view;

    public ExtendedWeatherUpdater(WeatherCardView2 weatherCardView2) {
        this.view = weatherCardView2;
    }

    @Override
    public final void run() {
        WeatherCardView2 weatherCardView2 = this.view;
        weatherCardView2.cityText = weatherCardView2.weatherData.getTempCity();
        weatherCardView2.conditionText = weatherCardView2.weatherData.getTempCondition();
        weatherCardView2.unit = weatherCardView2.weatherData.getTempUnit();
        // "C" in either case goes through appendCurrentTemp. Any other value goes through
        // appendCurrentFahrenheit. Each result ends with "°" followed by the unit, for example
        // "°C".
        if ("C".equalsIgnoreCase(weatherCardView2.unit)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(weatherCardView2.weatherData, stringBuilder, "°");
            weatherCardView2.temperatureText = stringBuilder.append(weatherCardView2.unit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(weatherCardView2.weatherData, stringBuilder, "°");
            weatherCardView2.temperatureText = stringBuilder.append(weatherCardView2.unit).toString();
        }
        // The card repaints only after this call.
        this.view.invalidate();
    }
}
