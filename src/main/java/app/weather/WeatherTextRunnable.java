/*
 * Updates a TimeTextView's city, unit and temperatureText from its callback prefs. It builds the
 * temperature through the Celsius or Fahrenheit helper and then requests a redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherTextRunnable implements Runnable {
    public final TimeTextView target;

    public WeatherTextRunnable(TimeTextView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.cityText = this.target.callback.getTempCity();
        this.target.unit = this.target.callback.getTempUnit();
        // Only "C", in either case, uses appendCurrentTemp. Any other unit, including null, goes
        // through appendCurrentFahrenheit, because equalsIgnoreCase is called on the literal.
        if ("C".equalsIgnoreCase(this.target.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.target.callback, builder, "\u00b0");
            TimeTextView timeTextView = this.target;
            // The appended unit is the one stored in the target at the top of run, so the suffix
            // always matches the branch that was chosen.
            timeTextView.temperatureText = builder.append(timeTextView.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.target.callback, builder, "\u00b0");
            TimeTextView timeTextView = this.target;
            timeTextView.temperatureText = builder.append(timeTextView.unit).toString();
        }
        // Invalidated after both text fields are set, so the redraw sees the new values.
        this.target.invalidate();
    }
}
