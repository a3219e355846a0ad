package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills a CloudWeatherView's city, condition, unit, min/max and temperature strings from its callback,
 * then redraws.
 */
public final class ForecastDataUpdater implements Runnable {

    public final CloudWeatherView view;

    public ForecastDataUpdater(CloudWeatherView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CloudWeatherView target = this.view;
        target.strCityName = this.view.callback.getTempCity();
        // The condition always gets " Outside" appended.
        target.strCondition = this.view.callback.getTempCondition() + " Outside";
        target.unit = this.view.callback.getTempUnit();
        target.minTemp = this.view.callback.getTempMin();
        target.maxTemp = this.view.callback.getTempMax();

        // Low and high are value + "°" + unit, converted outside Celsius. The current temperature
        // uses appendCurrentTemp for "C" in any case, appendCurrentFahrenheit otherwise, null
        // included.
        if ("C".equalsIgnoreCase(this.view.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.view.callback, sb, "°");
            this.view.strTmp = sb.append(this.view.unit).toString();

            this.view.strLow = this.view.minTemp + "°" + this.view.unit;
            this.view.strHigh = this.view.maxTemp + "°" + this.view.unit;
        } else {
            this.view.strLow = LauncherUtils.toFahrenheit(this.view.minTemp) + "°" + this.view.unit;
            this.view.strHigh = LauncherUtils.toFahrenheit(this.view.maxTemp) + "°" + this.view.unit;

            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.view.callback, sb, "°");
            this.view.strTmp = sb.append(this.view.unit).toString();
        }

        this.view.invalidate();
    }
}
