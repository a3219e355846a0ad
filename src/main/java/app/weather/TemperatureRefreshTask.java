/*
 * Runnable that refreshes a TemperatureView from its callback: it copies city, condition and unit,
 * builds temperatureText with "°" passed to an append helper and the unit appended after it, then
 * invalidates the view.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureRefreshTask implements Runnable {
    public final TemperatureView data;

    public TemperatureRefreshTask(TemperatureView view) {
        this.data = view;
    }

    @Override
    public final void run() {
        this.data.cityText = this.data.callback.getTempCity();
        this.data.conditionText = this.data.callback.getTempCondition();
        this.data.unit = this.data.callback.getTempUnit();
        // Only "C" in either case takes the Celsius helper; any other unit string, null included,
        // takes the Fahrenheit one.
        if ("C".equalsIgnoreCase(this.data.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.data.callback, builder, "°");
            this.data.temperatureText = builder.append(this.data.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.data.callback, builder, "°");
            this.data.temperatureText = builder.append(this.data.unit).toString();
        }
        this.data.invalidate();
    }
}
