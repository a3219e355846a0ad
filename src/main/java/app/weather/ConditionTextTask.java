/*
 * Runnable that copies city, condition and unit from the view's settings into ClockFormatView,
 * builds the temperature string, then invalidates the view so the next draw uses the new text.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills ClockFormatView's text from its settings: unit takes the unit and temperature takes
 * value, "°" and that unit.
 */
public final class ConditionTextTask implements Runnable {
    public final ClockFormatView data;

    public ConditionTextTask(ClockFormatView view) {
        this.data = view;
    }

    @Override
    public final void run() {
        this.data.city = this.data.settings.getTempCity();
        this.data.condition = this.data.settings.getTempCondition();
        this.data.unit = this.data.settings.getTempUnit();
        // Compared ignoring case, so "C" or "c" selects appendCurrentTemp, and every other unit,
        // null included, goes to appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(this.data.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.data.settings, builder, "°");
            this.data.temperature = builder.append(this.data.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.data.settings, builder, "°");
            this.data.temperature = builder.append(this.data.unit).toString();
        }
        this.data.invalidate();
    }
}
