/*
 * Refreshes a ForecastWeatherView with the callback's condition, its unit and a current
 * temperature string. The string is built by a Celsius-side helper when the unit is C in any case,
 * and by a Fahrenheit-side helper otherwise, and each is followed by the unit; the view is then
 * invalidated.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class SummaryUpdateRunnable implements Runnable {
    public final ForecastWeatherView view;

    public SummaryUpdateRunnable(ForecastWeatherView forecastWeatherView) {
        this.view = forecastWeatherView;
    }

    @Override
    public final void run() {
        this.view.conditionText = this.view.callback.getTempCondition();
        // unit is read first because both the branch choice and the suffix use it.
        this.view.unit = this.view.callback.getTempUnit();
        // A null unit fails this test and is appended as "null" in the else branch.
        if ("C".equalsIgnoreCase(this.view.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.view.callback, builder, "°");
            this.view.unusedText = builder.append(this.view.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.view.callback, builder, "°");
            this.view.unusedText = builder.append(this.view.unit).toString();
        }

        this.view.invalidate();
    }
}
