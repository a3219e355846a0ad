/*
 * Copies the city, condition and unit from the target widget's weatherData into the widget. It
 * then builds the temperature text and asks the widget to redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherUpdateTask4 implements Runnable {
    public final GreetingWidgetView target;

    public WeatherUpdateTask4(GreetingWidgetView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.city = this.target.weatherData.getTempCity();
        this.target.condition = this.target.weatherData.getTempCondition();
        this.target.unit = this.target.weatherData.getTempUnit();

        // The comparison ignores case, so "c" also takes the Celsius helper. Any other unit,
        // including null, takes the Fahrenheit helper instead. The unit string is appended after
        // the degree sign in both branches.
        if ("C".equalsIgnoreCase(this.target.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.target.weatherData, builder, "\u00b0");
            this.target.tempText = builder.append(this.target.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.target.weatherData, builder, "\u00b0");
            this.target.tempText = builder.append(this.target.unit).toString();
        }

        // Requests a redraw so the widget's next draw shows the new values.
        this.target.invalidate();
    }
}
