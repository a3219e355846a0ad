/*
 * Runnable that reads the condition and unit from SummaryView's callback, writes the formatted
 * temperature into the view's cityText field, and invalidates the view; no city name is read here.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills SummaryView's text: unit takes the unit and cityText takes the formatted temperature
 * with that unit.
 */
public final class TemperatureTextTask implements Runnable {
    public final SummaryView data;

    public TemperatureTextTask(SummaryView view) {
        this.data = view;
    }

    @Override
    public final void run() {
        this.data.conditionText = this.data.callback.getTempCondition();
        this.data.unit = this.data.callback.getTempUnit();
        // The unit is matched ignoring case: "C" or "c" takes appendCurrentTemp, all others take
        // appendCurrentFahrenheit, and either way the unit is appended after the helper's output.
        if ("C".equalsIgnoreCase(this.data.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.data.callback, builder, "°");
            this.data.cityText = builder.append(this.data.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.data.callback, builder, "°");
            this.data.cityText = builder.append(this.data.unit).toString();
        }
        this.data.invalidate();
    }
}
