/*
 * Runnable that refreshes a TodayWeatherView's condition, unit and temperature text from its
 * listener, then calls invalidate so the next draw shows them.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ForecastTempUpdater implements Runnable {
    public final TodayWeatherView target;

    public ForecastTempUpdater(TodayWeatherView view) {
        this.target = view;
    }

    @Override
    public final void run() {
        target.conditionText = target.listener.getTempCondition();
        target.tempUnit = target.listener.getTempUnit();
        // Only "C" (case-insensitive) uses appendCurrentTemp. Any other unit uses
        // appendCurrentFahrenheit. The unit string is appended last.
        if ("C".equalsIgnoreCase(target.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(target.listener, builder, "°");
            target.tempText = builder.append(target.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(target.listener, builder, "°");
            target.tempText = builder.append(target.tempUnit).toString();
        }

        // Called after all three fields are assigned, so the redraw it requests reads a matching
        // set of strings.
        target.invalidate();
    }
}
