package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureUpdater4 implements Runnable {
    public final WeatherIconView2 owner;
    public TemperatureUpdater4(final WeatherIconView2 icon) {
        owner = icon;
    }

    @Override
    public final void run() {
        final WeatherIconView2 icon = owner;
        icon.cityName = icon.callback.getTempCity();
        // The unit string is stored in unit inside the test, then compared ignoring case.
        // Either branch appends that unit after the degree sign, so the text ends in whatever unit
        // the callback returned.
        if ("C".equalsIgnoreCase(icon.unit = icon.callback.getTempUnit())) {
            final StringBuilder result = new StringBuilder();
            ViewHelper.appendCurrentTemp(icon.callback, result, "°");
            icon.value = result.append(icon.unit).toString();
        } else {
            final StringBuilder result = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(icon.callback, result, "°");
            icon.value = result.append(icon.unit).toString();
        }
        // Redraw so the new city and temperature text appear.
        owner.invalidate();
    }
}
