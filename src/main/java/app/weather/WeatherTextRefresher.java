/*
 * Copies the city, condition and unit from the target's listener and formats the current
 * temperature with a degree sign and the unit. A unit of C in either case uses the Celsius helper
 * and anything else uses the Fahrenheit helper, then the target is invalidated so it redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Refreshes weather text row with the latest data.
 */
public final class WeatherTextRefresher implements Runnable {

    public final PathWeatherView target;

    public WeatherTextRefresher(PathWeatherView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.cityText = target.listener.getTempCity();
        target.conditionText = target.listener.getTempCondition();
        target.unit = target.listener.getTempUnit();
        if ("C".equalsIgnoreCase(target.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(target.listener, sb, "°");
            target.temperatureText = sb.append(target.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(target.listener, sb, "°");
            target.temperatureText = sb.append(target.unit).toString();
        }
        target.invalidate();
    }
}
