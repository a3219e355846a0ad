/*
 * Runnable for WeatherWidget: it copies city, condition and unit from the listener into location,
 * description and unit, builds the temperature with a "°" separator plus the unit, and invalidates
 * the widget.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherWidgetUpdater implements Runnable {
    public final WeatherWidget owner;

    public WeatherWidgetUpdater(WeatherWidget widget) {
        owner = widget;
    }

    @Override
    public void run() {
        owner.location = owner.listener.getTempCity();
        owner.description = owner.listener.getTempCondition();
        owner.unit = owner.listener.getTempUnit();
        // Celsius only for "C" in any case; every other unit value, null included, uses the
        // Fahrenheit helper.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.listener, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.listener, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        }
        owner.invalidate();
    }
}
