package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills a CurrentWeatherView4's city, condition and current-temperature text from its listener,
 * then requests a redraw.
 */
public final class CurrentWeatherUpdater3 implements Runnable {
    public final CurrentWeatherView4 view;

    public CurrentWeatherUpdater3(CurrentWeatherView4 currentWeatherView4) {
        this.view = currentWeatherView4;
    }

    @Override
    public final void run() {
        view.currentLocation = view.listener.getTempCity();
        view.conditionLine = view.listener.getTempCondition();
        view.unit = view.listener.getTempUnit();
        // unit holds the unit at this point. "C" in either case picks the first formatter,
        // and anything else the second. Both append "°" and then the unit.
        if ("C".equalsIgnoreCase(view.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.listener, builder, "°");
            view.currentTemperature = builder.append(view.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.listener, builder, "°");
            view.currentTemperature = builder.append(view.unit).toString();
        }

        view.invalidate();
    }
}
