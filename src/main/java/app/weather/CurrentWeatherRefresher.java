/*
 * Copies city, condition and unit from a WeatherWidgetView2's weatherData onto the view, then
 * builds temperatureText with appendCurrentTemp when the unit equals "C" ignoring case, or
 * appendCurrentFahrenheit otherwise, appending the unit either way. Invalidate comes last so the
 * redraw sees every new field.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CurrentWeatherRefresher implements Runnable {

    public final WeatherWidgetView2 view;

    public CurrentWeatherRefresher(WeatherWidgetView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeatherWidgetView2 view = this.view;
        view.cityText = view.weatherData.getTempCity();
        view.conditionText = view.weatherData.getTempCondition();
        view.unit = view.weatherData.getTempUnit();
        if ("C".equalsIgnoreCase(view.unit)) {
            StringBuilder temp = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.weatherData, temp, "°");
            view.temperatureText = temp.append(view.unit).toString();
        } else {
            StringBuilder temp = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.weatherData, temp, "°");
            view.temperatureText = temp.append(view.unit).toString();
        }
        this.view.invalidate();
    }
}
