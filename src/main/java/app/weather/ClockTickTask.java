package app.weather;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Fills WeeklyWeatherView from its prefs: the city, four day names with a range each, the current
 * and the maximum temperature, all in the stored unit. Then it redraws the view.
 */
public final class ClockTickTask implements Runnable {
    public final WeeklyWeatherView view;

    public ClockTickTask(WeeklyWeatherView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeeklyWeatherView view = this.view;
        AppPrefs prefs = view.listener;
        String unit = prefs.getTempUnit();
        int current = prefs.getTempCurrent();
        // Like the other updaters, only "C" (in any case) keeps the stored Celsius values; any
        // other unit converts them.
        boolean celsius = "C".equalsIgnoreCase(unit);
        view.cityName = prefs.getTempCity();
        view.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        view.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        view.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        view.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        StringBuilder builder = new StringBuilder();
        StringBuilder highBuilder = new StringBuilder();
        if (celsius) {
            ViewHelper.appendCurrentTemp(prefs, builder, "°");
            highBuilder.append(prefs.getTempMax()).append("°");
        } else {
            ViewUtils.appendCurrentFahrenheit(prefs, builder, "°");
            GeometryHelper.appendFahrenheit(prefs.getTempMax(), highBuilder, "°");
        }
        view.currentTemp = builder.append(unit).toString();
        view.highTemp = highBuilder.append(unit).toString();
        view.mondayTemp = range(current, celsius, unit);
        view.tuesdayTemp = range(current, celsius, unit);
        view.wednesdayTemp = range(current, celsius, unit);
        view.thursdayTemp = range(current, celsius, unit);
        view.invalidate();
    }

    /**
     * A day's "low-high°unit" around the current temperature, built as WeeklyForecastUpdater3
     * builds its ranges.
     */
    static String range(int current, boolean celsius, String unit) {
        StringBuilder builder = new StringBuilder();
        if (celsius) {
            GeometryHelper.appendLowTemp(current, builder, "-");
            GeometryHelper.appendHighTemp(current, builder, "°");
        } else {
            ViewHelper.appendLowFahrenheit(current, builder, "-");
            AngleMath.appendHighFahrenheit(current, builder, "°");
        }
        return builder.append(unit).toString();
    }
}
