/*
 * Refreshes a WeatherForecastView2 from its listener: the city, the condition, the unit (stored in
 * placeholderText) and the current, minimum and maximum temperatures. It also sets five weekday
 * labels formatted with the pattern EEE for offsets 1 to 5. The unit then chooses whether every
 * display string is built with the Celsius helpers or the Fahrenheit ones. Finally the view is
 * invalidated so it redraws with the new text. Since invalidate belongs on the UI thread, the
 * runnable must be run there, for example when posted through a Handler on that thread.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherRefresher3 implements Runnable {

    public final WeatherForecastView2 owner;

    public WeatherRefresher3(WeatherForecastView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WeatherForecastView2 outer = owner;

        outer.cityName = outer.listener.getTempCity();
        outer.conditionText = outer.listener.getTempCondition();
        outer.placeholderText = outer.listener.getTempUnit();
        // The current, minimum and maximum temperatures are stored in currentTemp, minTemp and
        // maxTemp.
        outer.currentTemp = outer.listener.getTempCurrent();
        outer.minTemp = outer.listener.getTempMin();
        outer.maxTemp = outer.listener.getTempMax();

        outer.day1Label = LauncherUtils.formatDateOffset("EEE", 1);
        outer.day2Label = LauncherUtils.formatDateOffset("EEE", 2);
        outer.day3Label = LauncherUtils.formatDateOffset("EEE", 3);
        outer.day4Label = LauncherUtils.formatDateOffset("EEE", 4);
        outer.day5Label = LauncherUtils.formatDateOffset("EEE", 5);

        // Only C in either case selects Celsius; any other unit, null included, goes to the
        // Fahrenheit branch.
        if ("C".equalsIgnoreCase(outer.placeholderText)) {
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendCurrentTemp(outer.listener, builder1, "\u00b0");
            builder1.append(outer.placeholderText);
            outer.temperatureText = builder1.toString();

            StringBuilder builder2 = new StringBuilder();
            // Today's range uses the raw minimum and maximum: min 5, max 12 and unit C give
            // 5-12°C.
            builder2.append(outer.minTemp)
                    .append("-")
                    .append(outer.maxTemp)
                    .append("\u00b0")
                    .append(outer.placeholderText);
            outer.day1Range = builder2.toString();

            // Days two to five are built from currentTemp alone by identical helper calls, not
            // from any per-day data.
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(outer.currentTemp, builder3, "-");
            GeometryHelper.appendHighTemp(outer.currentTemp, builder3, "\u00b0");
            builder3.append(outer.placeholderText);
            outer.day2Range = builder3.toString();

            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(outer.currentTemp, builder4, "-");
            GeometryHelper.appendHighTemp(outer.currentTemp, builder4, "\u00b0");
            builder4.append(outer.placeholderText);
            outer.day3Range = builder4.toString();

            StringBuilder builder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(outer.currentTemp, builder5, "-");
            GeometryHelper.appendHighTemp(outer.currentTemp, builder5, "\u00b0");
            builder5.append(outer.placeholderText);
            outer.day4Range = builder5.toString();

            StringBuilder builder6 = new StringBuilder();
            GeometryHelper.appendLowTemp(outer.currentTemp, builder6, "-");
            GeometryHelper.appendHighTemp(outer.currentTemp, builder6, "\u00b0");
            builder6.append(outer.placeholderText);
            outer.day5Range = builder6.toString();
        } else {
            LauncherUtils.toFahrenheit(outer.currentTemp);

            StringBuilder builder7 = new StringBuilder();
            // In this branch the first range converts minimum and maximum through
            // appendFahrenheit, while days two to five again use currentTemp alone, here via the
            // low and high Fahrenheit helpers.
            GeometryHelper.appendFahrenheit(outer.minTemp, builder7, "-");
            GeometryHelper.appendFahrenheit(outer.maxTemp, builder7, "\u00b0");
            builder7.append(outer.placeholderText);
            outer.day1Range = builder7.toString();

            StringBuilder builder8 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(outer.currentTemp, builder8, "-");
            AngleMath.appendHighFahrenheit(outer.currentTemp, builder8, "\u00b0");
            builder8.append(outer.placeholderText);
            outer.day2Range = builder8.toString();

            StringBuilder builder9 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(outer.currentTemp, builder9, "-");
            AngleMath.appendHighFahrenheit(outer.currentTemp, builder9, "\u00b0");
            builder9.append(outer.placeholderText);
            outer.day3Range = builder9.toString();

            StringBuilder builder10 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(outer.currentTemp, builder10, "-");
            AngleMath.appendHighFahrenheit(outer.currentTemp, builder10, "\u00b0");
            builder10.append(outer.placeholderText);
            outer.day4Range = builder10.toString();

            StringBuilder builder11 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(outer.currentTemp, builder11, "-");
            AngleMath.appendHighFahrenheit(outer.currentTemp, builder11, "\u00b0");
            builder11.append(outer.placeholderText);
            outer.day5Range = builder11.toString();

            // The current temperature string comes last in this branch; the order does not matter
            // because every input was read into fields above.
            StringBuilder builder12 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(outer.listener, builder12, "\u00b0");
            builder12.append(outer.placeholderText);
            outer.temperatureText = builder12.toString();
        }
        // Invalidating only after every field is written lets the next draw pick up all the new
        // strings together.
        WeatherForecastView2 v = this.owner;
        v.invalidate();
    }
}
