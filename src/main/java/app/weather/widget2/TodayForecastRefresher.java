package app.weather.widget2;

import app.wallpaper.GeometryHelper;
import paint.AngleMath;

import app.util.LauncherUtils;

/**
 * Fills dayText, unit, currentTemp and forecastText from weatherSource, then redraws.
 */
public final class TodayForecastRefresher implements Runnable {
    public final TodayForecastView view;

    public TodayForecastRefresher(TodayForecastView view) {
        this.view = view;
    }

    @Override
    public void run() {
        TodayForecastView view = this.view;
        view.dayText = LauncherUtils.formatDateOffset("EEE", 0);
        view.unit = view.weatherSource.getTempUnit();
        view.currentTemp = view.weatherSource.getTempCurrent();
        // The unit is compared ignoring case. Any other unit replaces currentTemp with toFahrenheit's
        // result, and the field keeps that value.
        if ("C".equalsIgnoreCase(view.unit)) {
            StringBuilder builder = new StringBuilder();
            // The same currentTemp goes to both appends. The unit string is appended last.
            GeometryHelper.appendLowTemp(view.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(view.currentTemp, builder, "\u00b0");
            view.forecastText = builder.append(view.unit).toString();
        } else {
            view.currentTemp = LauncherUtils.toFahrenheit(view.currentTemp);
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(view.currentTemp, builder, "\u00b0");
            view.forecastText = builder.append(view.unit).toString();
        }
        view.invalidate();
    }
}
