/*
 * Refreshes the condition, unit and current-temperature text of a CloudWeatherView2 from its
 * callback and requests a redraw. A Celsius unit in any case uses ViewHelper.appendCurrentTemp,
 * and any other unit, null included, uses ViewUtils.appendCurrentFahrenheit; the unit is appended
 * after the helper's output.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureUpdater2 implements Runnable {
    public final CloudWeatherView2 target;

    public TemperatureUpdater2(CloudWeatherView2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.condition = target.callback.getTempCondition();
        target.unit = target.callback.getTempUnit();

        if ("C".equalsIgnoreCase(target.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(target.callback, builder, "°");
            target.temperature = builder.append(target.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(target.callback, builder, "°");
            target.temperature = builder.append(target.unit).toString();
        }

        target.invalidate();
    }
}
