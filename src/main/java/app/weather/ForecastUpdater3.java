/*
 * Runnable that pulls the city, condition, unit and min/max readings from a CurrentWeatherView2's
 * listener into that view's public fields. It then formats the current, high and low temperature
 * strings for the reported unit and invalidates the view, so its next draw picks them up.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ForecastUpdater3 implements Runnable {
    public final CurrentWeatherView2 view;

    public ForecastUpdater3(CurrentWeatherView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.city = view.listener.getTempCity();
        // The condition text always gets " Outside" appended, so an empty condition still shows
        // that suffix.
        view.condition = view.listener.getTempCondition() + " Outside";
        view.tempUnit = view.listener.getTempUnit();
        view.minTemp = view.listener.getTempMin();
        view.maxTemp = view.listener.getTempMax();
        // The two branches differ in the helper that builds temperature, and the other branch
        // converts highTemp and lowTemp to Fahrenheit.
        if ("C".equalsIgnoreCase(view.tempUnit)) {
            // Reached for "C" in any letter case; any other unit, including null, goes to the else
            // branch.
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.listener, builder, "\u00b0");
            builder.append(view.tempUnit);
            view.temperature = builder.toString();
            view.highTemp = view.minTemp + "\u00b0" + view.tempUnit;
            view.lowTemp = view.maxTemp + "\u00b0" + view.tempUnit;
        } else {
            view.highTemp = LauncherUtils.toFahrenheit(view.minTemp) + "\u00b0" + view.tempUnit;
            view.lowTemp = LauncherUtils.toFahrenheit(view.maxTemp) + "\u00b0" + view.tempUnit;
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.listener, builder, "\u00b0");
            builder.append(view.tempUnit);
            view.temperature = builder.toString();
        }
        // Called last so the single redraw it requests sees every field already updated.
        view.invalidate();
    }
}
