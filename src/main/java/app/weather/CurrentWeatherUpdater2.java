/*
 * Runnable that copies city, condition and unit from a CloudWeatherView7's listener into the
 * view's fields, formats the temperature text and invalidates the view so it redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CurrentWeatherUpdater2
implements Runnable {
    public final CloudWeatherView7 view;

    public CurrentWeatherUpdater2(CloudWeatherView7 cloudWeatherView6) {
        this.view = cloudWeatherView6;
    }

    @Override
    public final void run() {
        CloudWeatherView7 cloudWeatherView6 = this.view;
        cloudWeatherView6.cityName = cloudWeatherView6.listener.getTempCity();
        cloudWeatherView6.conditionText = cloudWeatherView6.listener.getTempCondition();
        cloudWeatherView6.unit = cloudWeatherView6.listener.getTempUnit();
        // The test ignores case, so "c" and "C" both use appendCurrentTemp. Any other unit,
        // including an empty one, goes through appendCurrentFahrenheit. Both branches add "°" and
        // then the unit, so "C" yields text ending in "°C".
        if ("C".equalsIgnoreCase(cloudWeatherView6.unit)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(cloudWeatherView6.listener, stringBuilder, "°");
            cloudWeatherView6.temperatureText = stringBuilder.append(cloudWeatherView6.unit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(cloudWeatherView6.listener, stringBuilder, "°");
            cloudWeatherView6.temperatureText = stringBuilder.append(cloudWeatherView6.unit).toString();
        }
        // Needed because the fields alone do not trigger a redraw.
        this.view.invalidate();
    }
}
