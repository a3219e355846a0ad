package app.weather;

import app.util.AppPrefs;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills WeatherWidgetView5 from its prefs: city, condition, unit, the current temperature and the
 * three day ranges. reloadLabels then adds the day names and the min/max text and redraws.
 */
public final class ForecastDetailsUpdater implements Runnable {
    public final WeatherWidgetView5 view;

    public ForecastDetailsUpdater(WeatherWidgetView5 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeatherWidgetView5 view = this.view;
        AppPrefs prefs = view.weatherData;
        view.cityName = prefs.getTempCity();
        view.conditionName = prefs.getTempCondition();
        view.unit = prefs.getTempUnit();
        int current = prefs.getTempCurrent();
        // Only "C", in any case, keeps the stored Celsius values; any other unit converts them.
        boolean celsius = "C".equalsIgnoreCase(view.unit);
        StringBuilder builder = new StringBuilder();
        if (celsius) {
            ViewHelper.appendCurrentTemp(prefs, builder, "\260");
        } else {
            ViewUtils.appendCurrentFahrenheit(prefs, builder, "\260");
        }
        view.currentTemp = builder.append(view.unit).toString();
        view.day1Temps = ClockTickTask.range(current, celsius, view.unit);
        view.day2Temps = ClockTickTask.range(current, celsius, view.unit);
        view.day3Temps = ClockTickTask.range(current, celsius, view.unit);
        view.reloadLabels();
    }
}
