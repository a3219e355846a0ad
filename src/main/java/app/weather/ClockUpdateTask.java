/*
 * Refreshes a ClockWeatherView's text fields from its dataSource. It writes the current time in
 * the system's 12- or 24-hour style and a line with the city, update label and time. It also
 * writes a today line with the condition, the current temperature and the outside label, plus a
 * min/max line. The unit picks a branch: for "C", the min and max are appended as they are;
 * otherwise each value goes through a Fahrenheit helper. The view is invalidated once all fields
 * are set.
 */
package app.weather;

import android.text.format.DateFormat;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ClockUpdateTask implements Runnable {
    public final ClockWeatherView host;

    public ClockUpdateTask(ClockWeatherView clockWeatherView) {
        this.host = clockWeatherView;
    }

    @Override
    public final void run() {
        // The host's calendar is reused, so it is set to now before each format.
        this.host.calendar.setTimeInMillis(System.currentTimeMillis());
        // This follows the system clock setting: 14:05 prints as "14:05" in 24-hour mode and as
        // "02:05 PM" with "hh:mm aa".
        if (DateFormat.is24HourFormat(this.host.context)) {
            this.host.updatedTime = (String) DateFormat.format("HH:mm", this.host.calendar);
        } else {
            this.host.updatedTime = (String) DateFormat.format("hh:mm aa", this.host.calendar);
        }
        // With city "Oslo", the update label "Updated" and the time "14:05", this gives "Oslo,
        // Updated- 14:05". No space is added before the dash.
        this.host.updateText = new StringBuilder().append(this.host.dataSource.getTempCity()).append(", ").append(this.host.updateLabel).append("- ").append(this.host.updatedTime).toString();
        this.host.condition = this.host.dataSource.getTempCondition();
        this.host.note = this.host.dataSource.getTempUnit();
        // minTempValue receives the minimum and maxTempValue the maximum temperature.
        this.host.minTempValue = this.host.dataSource.getTempMin();
        this.host.maxTempValue = this.host.dataSource.getTempMax();
        // A null note fails equalsIgnoreCase and takes the Fahrenheit branch.
        if ("C".equalsIgnoreCase(this.host.note)) {
            ClockWeatherView clockWeatherView = this.host;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.host.todayLabel).append(" ").append(this.host.weatherLabel).append("    ").append(this.host.condition).append(", ");
            ViewHelper.appendCurrentTemp(this.host.dataSource, stringBuilder, "°");
            clockWeatherView.todayText = stringBuilder.append(this.host.note).append("  ").append(this.host.outsideLabel).toString();
            // With minTempValue 3, maxTempValue 9 and note "C", minMaxText becomes the min/max
            // label followed by "  3°C / 9°C".
            this.host.minTemp = new StringBuilder().append(this.host.minTempValue).append("°").append(this.host.note).toString();
            this.host.maxTemp = new StringBuilder().append(this.host.maxTempValue).append("°").append(this.host.note).toString();
            this.host.minMaxText = new StringBuilder().append(this.host.minMaxLabel).append("  ").append(this.host.minTemp).append(" / ").append(this.host.maxTemp).toString();
        } else {
            ClockWeatherView clockWeatherView = this.host;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.host.todayLabel).append(" ").append(this.host.weatherLabel).append("    ").append(this.host.condition).append(", ");
            ViewUtils.appendCurrentFahrenheit(this.host.dataSource, stringBuilder2, "°");
            clockWeatherView.todayText = stringBuilder2.append(this.host.note).append("  ").append(this.host.outsideLabel).toString();
            // The minimum and maximum are each passed with the degree sign to
            // GeometryHelper.appendFahrenheit, and the unit is appended afterwards.
            StringBuilder minBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.host.minTempValue, minBuilder, "°");
            this.host.minTemp = minBuilder.append(this.host.note).toString();
            StringBuilder maxBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.host.maxTempValue, maxBuilder, "°");
            this.host.maxTemp = maxBuilder.append(this.host.note).toString();
            this.host.minMaxText = new StringBuilder().append(this.host.minMaxLabel).append("  ").append(this.host.minTemp).append(" / ").append(this.host.maxTemp).toString();
        }
        this.host.invalidate();
    }
}
