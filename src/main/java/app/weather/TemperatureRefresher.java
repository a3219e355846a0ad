/*
 * Copies the city, condition, unit and the current, low and high temperatures from the view's
 * listener onto the view. It builds the display strings for the current value and for the labelled
 * low and high rows, then sets the needle position before asking the view to redraw. The unit
 * picks plain Celsius formatting or the Fahrenheit helper for every string and for the needle.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.util.LauncherUtils;

/**
 * Refreshes temperature gauge view with the latest weather data.
 */
public final class TemperatureRefresher implements Runnable {

    public final ThermometerGaugeView view;

    public TemperatureRefresher(ThermometerGaugeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.cityText = view.listener.getTempCity();
        view.conditionText = view.listener.getTempCondition();
        view.temperatureUnit = view.listener.getTempUnit();
        view.currentTemp = view.listener.getTempCurrent();
        // minTemp holds the low and maxTemp the high; they feed minLabelText and
        // maxLabelText below.
        view.minTemp = view.listener.getTempMin();
        view.maxTemp = view.listener.getTempMax();
        if ("C".equalsIgnoreCase(view.temperatureUnit)) {
            StringBuilder sb = new StringBuilder();
            sb.append(view.currentTemp).append("°").append(view.temperatureUnit);
            view.temperature = sb.toString();
            sb = new StringBuilder();
            // Each label row is the view's label text, a dash, the value, a degree sign and the
            // unit; label text Min with a low of 3 gives "Min - 3°C".
            sb.append(view.minText).append(" - ").append(view.minTemp).append("°").append(
                    view.temperatureUnit);
            view.minLabelText = sb.toString();
            sb = new StringBuilder();
            sb.append(view.maxText).append(" - ").append(view.maxTemp).append("°").append(
                    view.temperatureUnit);
            view.maxLabelText = sb.toString();
            // Maps the Celsius reading onto a 110 span with 60 at full scale, so 30 gives (30 /
            // 60.0) * 110 = 55.0. Readings above 60 land past 110 and readings below zero go
            // negative.
            view.needleValue = (float) ((view.currentTemp / 60.0) * 110.0);
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(view.currentTemp, sb, "°");
            view.temperature = sb.append(view.temperatureUnit).toString();
            sb = new StringBuilder();
            sb.append(view.minText).append(" - ");
            GeometryHelper.appendFahrenheit(view.minTemp, sb, "°");
            view.minLabelText = sb.append(view.temperatureUnit).toString();
            sb = new StringBuilder();
            sb.append(view.maxText).append(" - ");
            GeometryHelper.appendFahrenheit(view.maxTemp, sb, "°");
            view.maxLabelText = sb.append(view.temperatureUnit).toString();
            // Keeps the same 110 span but divides the toFahrenheit result by 120 instead of 60.
            view.needleValue = (float) ((LauncherUtils.toFahrenheit(view.currentTemp) / 120.0) * 110.0);
        }
        view.invalidate();
    }
}
