/*
 * Copies the current weather values from a WeatherGaugeView4's listener into the view's public
 * fields and derives the display data from them. It formats weekday labels for 1 to 4 days ahead,
 * computes the gauge angle, and builds the current, min, max and four range strings. The run
 * branches on the unit: "C" keeps the values as given, and any other unit, including null, goes
 * through the Fahrenheit helpers. The runnable only writes fields, and the final invalidate makes
 * the view redraw with them.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

public final class ForecastUpdater5 implements Runnable {

    public ForecastUpdater5(WeatherGaugeView4 view) {
        owner = view;
    }

    @Override
    public final void run() {
        owner.cityStr = owner.listener.getTempCity();
        owner.weatherType = owner.listener.getTempCondition();
        owner.tempUnit = owner.listener.getTempUnit();
        owner.temp = owner.listener.getTempCurrent();
        // minTemp and maxTemp receive the minimum and maximum temperatures here.
        owner.minTemp = owner.listener.getTempMin();
        owner.maxTemp = owner.listener.getTempMax();
        // The four labels use the EEE weekday pattern with offsets 1, 2, 3 and 4.
        owner.day1 = LauncherUtils.formatDateOffset("EEE", 1);
        owner.day2 = LauncherUtils.formatDateOffset("EEE", 2);
        owner.day3 = LauncherUtils.formatDateOffset("EEE", 3);
        owner.day4 = LauncherUtils.formatDateOffset("EEE", 4);
        // "C".equalsIgnoreCase matches c or C and returns false for null, so a missing unit is
        // formatted as Fahrenheit.
        if ("C".equalsIgnoreCase(owner.tempUnit)) {
            // The angle scales 60 degrees of temperature to 70. Worked example: temp 30 gives 70 *
            // 30 / 60 = 35, and temp 60 gives 70.
            owner.tempAngle = 70 * owner.temp / 60;
            StringBuilder tempBuilder = new StringBuilder();
            tempBuilder.append(owner.temp).append("\u00B0");
            tempBuilder.append(owner.tempUnit);
            owner.currentTempStr = tempBuilder.toString();
            StringBuilder minBuilder = new StringBuilder();
            // owner.min and owner.max are written in front of the value, separated by two spaces.
            // The text reads prefix, two spaces, value, degree sign, unit.
            minBuilder.append(owner.min).append("  ");
            minBuilder.append(owner.minTemp).append("\u00B0");
            minBuilder.append(owner.tempUnit);
            owner.currentMin = minBuilder.toString();
            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(owner.max).append("  ");
            maxBuilder.append(owner.maxTemp).append("\u00B0");
            maxBuilder.append(owner.tempUnit);
            owner.currentMax = maxBuilder.toString();
            // Each of the four ranges makes its own pair of helper calls on temp, joined by " - "
            // and closed with the degree sign and unit. No range reuses another's result.
            StringBuilder range1 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.temp, range1, " - ");
            GeometryHelper.appendHighTemp(owner.temp, range1, "\u00B0");
            range1.append(owner.tempUnit);
            owner.range1 = range1.toString();
            StringBuilder range2 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.temp, range2, " - ");
            GeometryHelper.appendHighTemp(owner.temp, range2, "\u00B0");
            range2.append(owner.tempUnit);
            owner.range2 = range2.toString();
            StringBuilder range3 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.temp, range3, " - ");
            GeometryHelper.appendHighTemp(owner.temp, range3, "\u00B0");
            range3.append(owner.tempUnit);
            owner.range3 = range3.toString();
            StringBuilder range4 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.temp, range4, " - ");
            GeometryHelper.appendHighTemp(owner.temp, range4, "\u00B0");
            range4.append(owner.tempUnit);
            owner.range4 = range4.toString();
        } else {
            // The value is converted by toFahrenheit first, then mapped at 70 per 120, so a
            // converted 60 gives 35 and 120 gives 70.
            owner.tempAngle = LauncherUtils.toFahrenheit(owner.temp) * 70 / 120;
            StringBuilder tempBuilder = new StringBuilder();
            // The helper receives the unconverted temp, minTemp or maxTemp together with the
            // degree sign, and the unit is appended after it.
            GeometryHelper.appendFahrenheit(owner.temp, tempBuilder, "\u00B0");
            tempBuilder.append(owner.tempUnit);
            owner.currentTempStr = tempBuilder.toString();
            StringBuilder minBuilder = new StringBuilder();
            minBuilder.append(owner.min).append("  ");
            GeometryHelper.appendFahrenheit(owner.minTemp, minBuilder, "\u00B0");
            minBuilder.append(owner.tempUnit);
            owner.currentMin = minBuilder.toString();
            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(owner.max).append("  ");
            GeometryHelper.appendFahrenheit(owner.maxTemp, maxBuilder, "\u00B0");
            maxBuilder.append(owner.tempUnit);
            owner.currentMax = maxBuilder.toString();
            // Each range converts temp twice, once for each offset helper, and builds the low " -
            // " high form inline. The four ranges are computed independently of one another.
            owner.range1 = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append("\u00B0").append(owner.tempUnit).toString();
            owner.range2 = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append("\u00B0").append(owner.tempUnit).toString();
            owner.range3 = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append("\u00B0").append(owner.tempUnit).toString();
            owner.range4 = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toFahrenheit(owner.temp))).append("\u00B0").append(owner.tempUnit).toString();
        }
        // Nothing is drawn here. invalidate schedules the owner's onDraw so that it picks up the
        // fields written above.
        owner.invalidate();
    }

    public final WeatherGaugeView4 owner;
}
