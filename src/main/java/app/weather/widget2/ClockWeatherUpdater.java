/*
 * Refreshes a ClockWeatherView's display state: it reads the unit and current temperature from the
 * view's weather source, writes the day string, the temperature and the formatted temperature text
 * straight into the view's public fields, then invalidates the view so onDraw picks them up. The
 * view posts it through a Handler 350 ms after construction or refresh, so it runs on that
 * Handler's looper thread.
 */
package app.weather.widget2;

import app.wallpaper.GeometryHelper;
import app.util.LauncherUtils;
import paint.AngleMath;

public final class ClockWeatherUpdater implements Runnable {

    public final ClockWeatherView owner;

    public ClockWeatherUpdater(ClockWeatherView owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClockWeatherView clockWeatherView = this.owner;
        clockWeatherView.dayText = LauncherUtils.formatDateOffset("EEE", 2);
        clockWeatherView.unit = clockWeatherView.weatherSource.getTempUnit();
        clockWeatherView.temperature = clockWeatherView.weatherSource.getTempCurrent();
        // Only a unit equal to "C", ignoring case, keeps the raw reading; any other value, null
        // included, first passes through toFahrenheit, and the result overwrites the stored
        // temperature.
        if ("C".equalsIgnoreCase(clockWeatherView.unit)) {
            String dash = "-";
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendLowTemp(clockWeatherView.temperature, sb, dash);
            String degree = "°";
            GeometryHelper.appendHighTemp(clockWeatherView.temperature, sb, degree);
            clockWeatherView.tempText = sb.append(clockWeatherView.unit).toString();
        } else {
            clockWeatherView.temperature = LauncherUtils.toFahrenheit(clockWeatherView.temperature);
            String dash = "-";
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendLowTemp(clockWeatherView.temperature, sb, dash);
            String degree = "°";
            GeometryHelper.appendHighTemp(clockWeatherView.temperature, sb, degree);
            clockWeatherView.tempText = sb.append(clockWeatherView.unit).toString();
        }
        clockWeatherView.invalidate();
    }
}
