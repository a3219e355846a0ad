/*
 * Runnable that reloads a ForecastView4 from its callback: city, condition, unit, and the current,
 * minimum and maximum temperatures, then six weekday names, the current-reading text, the low and
 * high labels and six per-day temperature strings. Both unit branches assign every text field, so
 * no field keeps text from an earlier run. The unit decides whether values are concatenated
 * directly or passed through the append helpers, and the final invalidate asks the view to redraw
 * with the new strings.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/**
 * Keeps no state besides the target view, so one instance can be run repeatedly and each run
 * rebuilds everything from the callback.
 */
public final class ForecastRefreshTask implements Runnable {
    public final ForecastView4 data;

    public ForecastRefreshTask(ForecastView4 view) {
        this.data = view;
    }

    @Override
    public final void run() {
        // All raw values are read from callback here; the string building below uses only these
        // stored fields and makes no further callback calls.
        this.data.cityName = this.data.callback.getTempCity();
        this.data.conditionLabel = this.data.callback.getTempCondition();
        this.data.unit = this.data.callback.getTempUnit();
        // currentTemp receives the current temperature, and every per-day string below
        // is built from it.
        this.data.currentTemp = this.data.callback.getTempCurrent();
        this.data.minTemp = this.data.callback.getTempMin();
        this.data.maxTemp = this.data.callback.getTempMax();
        // The offset argument runs 1 to 6 in step with dayOneName to daySixName, and all six share
        // the "EEE" pattern.
        this.data.dayOneName = LauncherUtils.formatDateOffset("EEE", 1);
        this.data.dayTwoName = LauncherUtils.formatDateOffset("EEE", 2);
        this.data.dayThreeName = LauncherUtils.formatDateOffset("EEE", 3);
        this.data.dayFourName = LauncherUtils.formatDateOffset("EEE", 4);
        this.data.dayFiveName = LauncherUtils.formatDateOffset("EEE", 5);
        this.data.daySixName = LauncherUtils.formatDateOffset("EEE", 6);
        // Unit matched ignoring case. This path concatenates the values directly, while the other
        // formats current, low and high through appendFahrenheit.
        if ("C".equalsIgnoreCase(this.data.unit)) {
            // Plain concatenation, so currentTemp 21 and unit "C" give "21°C".
            this.data.currentTempText = this.data.currentTemp + "°" + this.data.unit;
            // For example, minLabel "Low", minTemp 12 and unit "C" give "Low - 12°C".
            this.data.lowTempLabel = this.data.minLabel + " - " + this.data.minTemp + "°" + this.data.unit;
            // Same layout as the low label, using maxLabel and maxTemp; for example "High", 25 and
            // "C" give "High - 25°C".
            this.data.highTempLabel = this.data.maxLabel + " - " + this.data.maxTemp + "°" + this.data.unit;
            // Each day string gets its own fresh builder; sharing one would run all six results
            // together into a single growing string.
            StringBuilder builder = new StringBuilder();
            // All six day strings take currentTemp as their only value, so within one run they come
            // out identical.
            GeometryHelper.appendLowTemp(this.data.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(this.data.currentTemp, builder, "°");
            // The unit is appended last, after both helper calls, and toString fixes the result
            // for the field.
            this.data.dayOneTemp = builder.append(this.data.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.data.currentTemp, builder1, "-");
            GeometryHelper.appendHighTemp(this.data.currentTemp, builder1, "°");
            this.data.dayTwoTemp = builder1.append(this.data.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.data.currentTemp, builder2, "-");
            GeometryHelper.appendHighTemp(this.data.currentTemp, builder2, "°");
            this.data.dayThreeTemp = builder2.append(this.data.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.data.currentTemp, builder3, "-");
            GeometryHelper.appendHighTemp(this.data.currentTemp, builder3, "°");
            this.data.dayFourTemp = builder3.append(this.data.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.data.currentTemp, builder4, "-");
            GeometryHelper.appendHighTemp(this.data.currentTemp, builder4, "°");
            this.data.dayFiveTemp = builder4.append(this.data.unit).toString();
            StringBuilder builder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.data.currentTemp, builder5, "-");
            GeometryHelper.appendHighTemp(this.data.currentTemp, builder5, "°");
            this.data.daySixTemp = builder5.append(this.data.unit).toString();
        } else {
            // Non-Celsius path: every value goes through an append helper instead of
            // concatenation, and the unit string is still appended unchanged at the end.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.data.currentTemp, builder, "°");
            this.data.currentTempText = builder.append(this.data.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            // The label and the " - " separator are appended before the converted value, giving
            // the same "label - value°unit" order as the Celsius branch.
            builder1.append(this.data.minLabel);
            builder1.append(" - ");
            GeometryHelper.appendFahrenheit(this.data.minTemp, builder1, "°");
            this.data.lowTempLabel = builder1.append(this.data.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            builder2.append(this.data.maxLabel);
            builder2.append(" - ");
            GeometryHelper.appendFahrenheit(this.data.maxTemp, builder2, "°");
            this.data.highTempLabel = builder2.append(this.data.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            // The day strings convert their low and high to Fahrenheit, as the labels above do.
            ViewHelper.appendLowFahrenheit(this.data.currentTemp, builder3, "-");
            AngleMath.appendHighFahrenheit(this.data.currentTemp, builder3, "°");
            this.data.dayOneTemp = builder3.append(this.data.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.data.currentTemp, builder4, "-");
            AngleMath.appendHighFahrenheit(this.data.currentTemp, builder4, "°");
            this.data.dayTwoTemp = builder4.append(this.data.unit).toString();
            StringBuilder builder5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.data.currentTemp, builder5, "-");
            AngleMath.appendHighFahrenheit(this.data.currentTemp, builder5, "°");
            this.data.dayThreeTemp = builder5.append(this.data.unit).toString();
            StringBuilder builder6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.data.currentTemp, builder6, "-");
            AngleMath.appendHighFahrenheit(this.data.currentTemp, builder6, "°");
            this.data.dayFourTemp = builder6.append(this.data.unit).toString();
            StringBuilder builder7 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.data.currentTemp, builder7, "-");
            AngleMath.appendHighFahrenheit(this.data.currentTemp, builder7, "°");
            this.data.dayFiveTemp = builder7.append(this.data.unit).toString();
            StringBuilder builder8 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.data.currentTemp, builder8, "-");
            AngleMath.appendHighFahrenheit(this.data.currentTemp, builder8, "°");
            this.data.daySixTemp = builder8.append(this.data.unit).toString();
        }
        // Called last, so the redraw it requests comes after all labels and day strings have been
        // rewritten.
        this.data.invalidate();
    }
}
