/*
 * Refreshes a DetailedWeatherWidget by copying city, condition and unit from its listener. It then
 * builds the temperature label from the matching helper plus the unit text and calls invalidate so
 * onDraw shows the new values.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherDataTask implements Runnable {
    public final DetailedWeatherWidget owner;

    public WeatherDataTask(DetailedWeatherWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.listener.getTempCity();
        owner.condition = owner.listener.getTempCondition();
        owner.unit = owner.listener.getTempUnit();
        // Matches "C" in any case; every other unit, including null, goes through
        // appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.listener, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.listener, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        }
        // invalidate is an Android View call and expects the UI thread.
        owner.invalidate();
    }
}
