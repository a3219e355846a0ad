/*
 * A posted Runnable that copies city, condition and unit from the owner's AppPrefs into the
 * WeatherCardView, builds the temperature text and invalidates the view so the next draw shows it.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills the card's text from listener. conditionText holds the temperature and unit
 * holds the unit.
 */
public final class ForecastUpdater implements Runnable {
    public final WeatherCardView owner;

    public ForecastUpdater(WeatherCardView view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.cityName = owner.listener.getTempCity();
        owner.conditionName = owner.listener.getTempCondition();
        owner.unit = owner.listener.getTempUnit();
        // Only a unit equal to "C" ignoring case takes the Celsius helper; any other value, empty
        // or null included, takes the Fahrenheit one. The unit is appended as stored, so "c" gives
        // a lowercase suffix.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.listener, builder, "°");
            owner.conditionText = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.listener, builder, "°");
            owner.conditionText = builder.append(owner.unit).toString();
        }
        owner.invalidate();
    }
}
