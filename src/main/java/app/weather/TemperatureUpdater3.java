/*
 * Fills a WeatherCard's city, condition and unit from its listener. It then builds temperatureText
 * as value, degree sign and unit, using the Celsius or Fahrenheit helper, and invalidates the card
 * so the new text is drawn.
 */
package app.weather;

import app.util.AppPrefs;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureUpdater3 implements Runnable {

    public TemperatureUpdater3(WeatherCard card) {
        owner = card;
    }

    @Override
    public final void run() {
        owner.cityText = owner.listener.getTempCity();
        owner.conditionText = owner.listener.getTempCondition();
        owner.tempUnit = owner.listener.getTempUnit();
        // "C".equalsIgnoreCase returns false for a null unit, so anything other than c or C is
        // formatted by the Fahrenheit helper.
        if ("C".equalsIgnoreCase(owner.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            AppPrefs callback = owner.listener;
            ViewHelper.appendCurrentTemp(callback, builder, "\u00B0");
            builder.append(owner.tempUnit);
            owner.temperatureText = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            AppPrefs callback = owner.listener;
            ViewUtils.appendCurrentFahrenheit(callback, builder, "\u00B0");
            builder.append(owner.tempUnit);
            owner.temperatureText = builder.toString();
        }
        owner.invalidate();
    }

    public final WeatherCard owner;
}
