/*
 * Refreshes a ForecastView2 from its dataSource: city, condition and unit are copied, the
 * temperature string is built by the Celsius or Fahrenheit helper with a "°" separator followed by
 * the unit, and invalidate schedules a redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherRefresher implements Runnable {
    public final ForecastView2 owner;

    public WeatherRefresher(ForecastView2 view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.city = owner.dataSource.getTempCity();
        owner.condition = owner.dataSource.getTempCondition();
        owner.unit = owner.dataSource.getTempUnit();
        // A case-insensitive match on "C"; anything else, including null, goes to the Fahrenheit
        // branch.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.dataSource, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.dataSource, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        }
        owner.invalidate();
    }
}
