package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherSummaryRefresher implements Runnable {

    public final AlataWeatherView view;

    public WeatherSummaryRefresher(AlataWeatherView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Only the condition, unit and temperature are shown; no city name is read here.
        view.conditionText = view.weatherData.getTempCondition();
        view.unitText = view.weatherData.getTempUnit();
        // Case-insensitive, so "c" also selects the appendCurrentTemp formatting before the unit is
        // appended.
        if ("C".equalsIgnoreCase(view.unitText)) {
            StringBuilder temp = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.weatherData, temp, "°");
            view.temperatureText = temp.append(view.unitText).toString();
        } else {
            StringBuilder temp = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.weatherData, temp, "°");
            view.temperatureText = temp.append(view.unitText).toString();
        }
        view.invalidate();
    }
}
