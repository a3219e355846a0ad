/*
 * Refreshes a SimpleWeatherView from its callback. It copies the city and condition, builds strTmp
 * from the current temperature through a Celsius or Fahrenheit helper with the unit appended, and
 * invalidates the view so it redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TempUnitUpdater implements Runnable {
    public final SimpleWeatherView host;

    public TempUnitUpdater(SimpleWeatherView simpleWeatherView) {
        this.host = simpleWeatherView;
    }

    @Override
    public final void run() {
        SimpleWeatherView simpleWeatherView = this.host;
        simpleWeatherView.strCityName = simpleWeatherView.callback.getTempCity();
        SimpleWeatherView simpleWeatherView2 = this.host;
        simpleWeatherView2.strCondition = simpleWeatherView2.callback.getTempCondition();
        SimpleWeatherView simpleWeatherView3 = this.host;
        simpleWeatherView3.unit = simpleWeatherView3.callback.getTempUnit();
        // The check is case-insensitive, and a null unit takes the Fahrenheit branch.
        if ("C".equalsIgnoreCase(this.host.unit)) {
            SimpleWeatherView simpleWeatherView4 = this.host;
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(simpleWeatherView4.callback, stringBuilder, "°");
            // The unit is appended after whatever ViewHelper.appendCurrentTemp wrote for the
            // degree sign.
            simpleWeatherView4.strTmp = stringBuilder.append(simpleWeatherView4.unit).toString();
        } else {
            SimpleWeatherView simpleWeatherView5 = this.host;
            StringBuilder stringBuilder2 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(simpleWeatherView5.callback, stringBuilder2, "°");
            simpleWeatherView5.strTmp = stringBuilder2.append(simpleWeatherView5.unit).toString();
        }
        this.host.invalidate();
    }
}
