/*
 * Pulls city, condition and unit from the CloudWeatherView5's listener, formats the temperature
 * label by unit, and invalidates the view once all of these fields are set.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherTextUpdater2 implements Runnable {
        public final CloudWeatherView5 target;

        public WeatherTextUpdater2(CloudWeatherView5 target) {
            this.target = target;
        }

        @Override
        public final void run() {
            target.cityText = target.listener.getTempCity();
            target.conditionText = target.listener.getTempCondition();
            target.unit = target.listener.getTempUnit();
            // c or C picks the Celsius helper, and anything else, null included, picks the
            // Fahrenheit one. The unit is then appended to whatever the helper wrote, so the label
            // ends with the unit exactly as the listener returned it.
            if ("C".equalsIgnoreCase(target.unit)) {
                StringBuilder builder = new StringBuilder();
                ViewHelper.appendCurrentTemp(target.listener, builder, "°");
                target.temperatureText = builder.append(target.unit).toString();
            } else {
                StringBuilder builder = new StringBuilder();
                ViewUtils.appendCurrentFahrenheit(target.listener, builder, "°");
                target.temperatureText = builder.append(target.unit).toString();
            }
            target.invalidate();
        }

    }
