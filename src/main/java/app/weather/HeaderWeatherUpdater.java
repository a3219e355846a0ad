package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Stores the condition in cityName and the unit in key, then rebuilds the temperature label into
 * input and redraws.
 */
public final class HeaderWeatherUpdater
implements Runnable {
    public final CurrentWeatherView3 view;

    public HeaderWeatherUpdater(CurrentWeatherView3 currentWeatherView3) {
        this.view = currentWeatherView3;
    }

    @Override
    public final void run() {
        CurrentWeatherView3 currentWeatherView3 = this.view;
        currentWeatherView3.cityName = currentWeatherView3.clickListener.getTempCondition();
        currentWeatherView3.key = currentWeatherView3.clickListener.getTempUnit();
        // A unit of "C" in any case picks the first formatter. Anything else, including null,
        // picks the second.
        if ("C".equalsIgnoreCase(currentWeatherView3.key)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendFromSource(currentWeatherView3.clickListener, stringBuilder, "°");
            currentWeatherView3.input = stringBuilder.append(currentWeatherView3.key).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendConfigValue(currentWeatherView3.clickListener, stringBuilder, "°");
            currentWeatherView3.input = stringBuilder.append(currentWeatherView3.key).toString();
        }
        this.view.invalidate();
    }
}
