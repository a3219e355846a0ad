/*
 * Copies the latest weather readings from the model's callback into the model, derives the display
 * strings and the dial angle from them, then calls the model's invalidate. The city, condition,
 * unit and current temperature are read first because every later step uses them, and six day
 * labels follow for offsets 1 to 6. The unit then picks one of two branches: "C" in any case uses
 * the raw temperature, and any other unit goes through the Fahrenheit helpers. Each run overwrites
 * all of these fields, so running it again refreshes them.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.util.LauncherUtils;

public final class WeatherUpdater6 implements Runnable {

    public final WeatherDialView2 model;

    public WeatherUpdater6(WeatherDialView2 model) {
        this.model = model;
    }

    @Override
    public final void run() {

        // A null unit from the callback makes the equalsIgnoreCase check below throw
        // NullPointerException.
        model.cityName = model.callback.getTempCity();
        model.weatherDescription = model.callback.getTempCondition();
        model.unit = model.callback.getTempUnit();
        model.temperature = model.callback.getTempCurrent();

        model.day1Label = LauncherUtils.formatDateOffset("EEE", 1);
        model.day2Label = LauncherUtils.formatDateOffset("EEE", 2);
        model.day3Label = LauncherUtils.formatDateOffset("EEE", 3);
        model.day4Label = LauncherUtils.formatDateOffset("EEE", 4);
        model.day5Label = LauncherUtils.formatDateOffset("EEE", 5);
        model.day6Label = LauncherUtils.formatDateOffset("EEE", 6);
        // The check ignores case, so "c" and "C" both take this branch, while an empty unit or any
        // other unit, such as "F", takes the else branch.
        if(model.unit.equalsIgnoreCase("C")) {
            double value = model.temperature;
            // Celsius passes the raw temperature with factor 1.5. The else branch passes
            // toFahrenheit's result with factor 0.5625.
            model.sweepAngle = (float) paint.AngleMath.stepToRadians(value, value, value, 1.5);
            // Plain concatenation of the temperature, the degree sign and the unit, so a unit of
            // "C" yields text ending in "°C".
            model.currentTemp = model.temperature + "°" + model.unit;
            // All six day strings are built from the current temperature with the same two helper
            // calls, "-" passed to the low helper and "°" to the high one, then the unit appended,
            // so all six come out equal.
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(model.temperature, builder1, "-");
            GeometryHelper.appendHighTemp(model.temperature, builder1, "°");
            model.day1Temp = builder1.append(model.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(model.temperature, builder2, "-");
            GeometryHelper.appendHighTemp(model.temperature, builder2, "°");
            model.day2Temp = builder2.append(model.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(model.temperature, builder3, "-");
            GeometryHelper.appendHighTemp(model.temperature, builder3, "°");
            model.day3Temp = builder3.append(model.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(model.temperature, builder4, "-");
            GeometryHelper.appendHighTemp(model.temperature, builder4, "°");
            model.day4Temp = builder4.append(model.unit).toString();
            StringBuilder builder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(model.temperature, builder5, "-");
            GeometryHelper.appendHighTemp(model.temperature, builder5, "°");
            model.day5Temp = builder5.append(model.unit).toString();
            StringBuilder builder6 = new StringBuilder();
            GeometryHelper.appendLowTemp(model.temperature, builder6, "-");
            GeometryHelper.appendHighTemp(model.temperature, builder6, "°");
            model.day6Temp = builder6.append(model.unit).toString();
        } else {
            // Only the sweep angle uses this converted value; the text helpers below receive the
            // unconverted temperature.
            double scaled = LauncherUtils.toFahrenheit(model.temperature);
            model.sweepAngle = (float) paint.AngleMath.stepToRadians(scaled, scaled, scaled, 0.5625);
            // In this branch the current-temperature text goes through a helper instead of plain
            // concatenation, with the unit appended after it.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(model.temperature, builder, "°");
            model.currentTemp = builder.append(model.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(model.temperature, builder1, "-");
            paint.AngleMath.appendHighFahrenheit(model.temperature, builder1, "°");
            model.day1Temp = builder1.append(model.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(model.temperature, builder2, "-");
            paint.AngleMath.appendHighFahrenheit(model.temperature, builder2, "°");
            model.day2Temp = builder2.append(model.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(model.temperature, builder3, "-");
            paint.AngleMath.appendHighFahrenheit(model.temperature, builder3, "°");
            model.day3Temp = builder3.append(model.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(model.temperature, builder4, "-");
            paint.AngleMath.appendHighFahrenheit(model.temperature, builder4, "°");
            model.day4Temp = builder4.append(model.unit).toString();
            StringBuilder builder5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(model.temperature, builder5, "-");
            paint.AngleMath.appendHighFahrenheit(model.temperature, builder5, "°");
            model.day5Temp = builder5.append(model.unit).toString();
            StringBuilder builder6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(model.temperature, builder6, "-");
            paint.AngleMath.appendHighFahrenheit(model.temperature, builder6, "°");
            model.day6Temp = builder6.append(model.unit).toString();
        }

        // This runs after every field is set, so a redraw it triggers reads one consistent set of
        // values.
        model.invalidate();

    }
}
