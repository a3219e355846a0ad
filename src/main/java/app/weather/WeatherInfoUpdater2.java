/*
 * Runnable that copies condition and unit from a WeatherCardView5's host, formats the temperature
 * string for that unit, and invalidates the card so it redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherInfoUpdater2
implements Runnable {
    public final WeatherCardView5 view;

    public WeatherInfoUpdater2(WeatherCardView5 weatherCardView5) {
        this.view = weatherCardView5;
    }

    @Override
    public final void run() {
        WeatherCardView5 weatherCardView5 = this.view;
        weatherCardView5.condition = weatherCardView5.host.getTempCondition();
        weatherCardView5.unit = weatherCardView5.host.getTempUnit();
        // Case-insensitive, so "c" counts as Celsius and goes through appendCurrentTemp. Any other
        // unit uses appendCurrentFahrenheit. Both results end with "°" and the unit.
        if ("C".equalsIgnoreCase(weatherCardView5.unit)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(weatherCardView5.host, stringBuilder, "°");
            weatherCardView5.temperature = stringBuilder.append(weatherCardView5.unit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(weatherCardView5.host, stringBuilder, "°");
            weatherCardView5.temperature = stringBuilder.append(weatherCardView5.unit).toString();
        }
        // Required for the new strings to be painted.
        this.view.invalidate();
    }
}
