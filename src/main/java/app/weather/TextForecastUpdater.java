/*
 * Refreshes a WeatherWidget3 from its callback: city, condition, unit, the current, minimum and
 * maximum temperatures, and five weekday names. It then builds a current-temperature string and
 * five range strings and calls invalidate(). Only the first range uses the reported minimum and
 * maximum; the other four are built from the current temperature alone. A unit of "C" in any case
 * formats values as given, and anything else, null included, runs them through the Fahrenheit
 * helpers.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class TextForecastUpdater implements Runnable {

    public final WeatherWidget3 owner;

    public TextForecastUpdater(WeatherWidget3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each run overwrites all six data fields, so no value from an earlier run carries into
        // the strings below.
        owner.city = owner.callback.getTempCity();
        owner.condition = owner.callback.getTempCondition();
        owner.unit = owner.callback.getTempUnit();
        owner.currentTemp = owner.callback.getTempCurrent();
        owner.minTemp = owner.callback.getTempMin();
        owner.maxTemp = owner.callback.getTempMax();
        // "EEE" yields an abbreviated weekday name. The offsets run 0..4, from today to four days
        // ahead, one per column from left to right.
        owner.dayFirst = LauncherUtils.formatDateOffset("EEE", 0);
        owner.daySecond = LauncherUtils.formatDateOffset("EEE", 1);
        owner.dayThird = LauncherUtils.formatDateOffset("EEE", 2);
        owner.dayFourth = LauncherUtils.formatDateOffset("EEE", 3);
        owner.dayFifth = LauncherUtils.formatDateOffset("EEE", 4);

        // Because the comparison is called on the literal, a null unit lands in the else branch
        // instead of throwing.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            // temperature is built from the callback itself, not from the currentTemp copy read
            // above.
            ViewHelper.appendCurrentTemp(owner.callback, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();

            // Example: minTemp 5, maxTemp 10 and unit "C" give "5-10°C".
            owner.rangeFirst = owner.minTemp + "-" + owner.maxTemp + "°" + owner.unit;

            StringBuilder builder1 = new StringBuilder();
            // rangeSecond through rangeFifth are built by the same two calls on currentTemp alone, each
            // with its own builder.
            GeometryHelper.appendLowTemp(owner.currentTemp, builder1, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder1, "°");
            owner.rangeSecond = builder1.append(owner.unit).toString();

            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder2, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder2, "°");
            owner.rangeThird = builder2.append(owner.unit).toString();

            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder3, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder3, "°");
            owner.rangeFourth = builder3.append(owner.unit).toString();

            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder4, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder4, "°");
            owner.rangeFifth = builder4.append(owner.unit).toString();

        } else {

            StringBuilder builder = new StringBuilder();
            // The two calls pass "-" and "°" in the same order the C branch concatenates them
            // around minimum and maximum.
            GeometryHelper.appendFahrenheit(owner.minTemp, builder, "-");
            GeometryHelper.appendFahrenheit(owner.maxTemp, builder, "°");
            owner.rangeFirst = builder.append(owner.unit).toString();

            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder1, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder1, "°");
            owner.rangeSecond = builder1.append(owner.unit).toString();

            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder2, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder2, "°");
            owner.rangeThird = builder2.append(owner.unit).toString();

            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder3, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder3, "°");
            owner.rangeFourth = builder3.append(owner.unit).toString();

            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder4, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder4, "°");
            owner.rangeFifth = builder4.append(owner.unit).toString();

            StringBuilder builder5 = new StringBuilder();
            // Unlike the C branch, temperature is set last here; nothing between depends on it.
            ViewUtils.appendCurrentFahrenheit(owner.callback, builder5, "°");
            owner.temperature = builder5.append(owner.unit).toString();
        }

        // This is the only redraw trigger, so it has to stay after every assignment.
        owner.invalidate();
    }
}
