/*
 * Copies city, condition and unit from the owner's callback and formats the current temperature
 * into temperatureText, then asks the owner to redraw. For unit "C" in any case the Celsius helper
 * is used, and for any other unit the Fahrenheit one. Both helpers read the temperature from the
 * callback itself, and the unit letter is appended after "°".
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureTask implements Runnable {
    public final CloudWeatherView4 owner;

    public TemperatureTask(CloudWeatherView4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cityText = owner.callback.getTempCity();
        owner.conditionText = owner.callback.getTempCondition();
        owner.unit = owner.callback.getTempUnit();
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.callback, builder, "°");
            owner.temperatureText = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.callback, builder, "°");
            owner.temperatureText = builder.append(owner.unit).toString();
        }
        owner.invalidate();
        owner.invalidate();
    }
}
