package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Copies city, condition and unit from the view's data, rebuilds the temperature text, then
 * redraws.
 */
public final class CelsiusTemperatureUpdater implements Runnable {

    public final WeatherMarqueeView view;

    public CelsiusTemperatureUpdater(WeatherMarqueeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WeatherMarqueeView target = this.view;
        target.city = this.view.data.getTempCity();
        target.condition = this.view.data.getTempCondition();
        target.unit = this.view.data.getTempUnit();

        // This reads unit, so the unit must be assigned above first. "C" in any case uses
        // appendCurrentTemp. Any other value, null included, uses appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(this.view.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.view.data, sb, "°");
            this.view.temperature = sb.append(this.view.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.view.data, sb, "°");
            this.view.temperature = sb.append(this.view.unit).toString();
        }

        this.view.invalidate();
    }
}
