/*
 * Refreshes a forecast view. It copies city, condition, unit and the current, minimum and maximum
 * temperatures from the owner's listener, and labels the next four days with short weekday names.
 * It then builds one current-temperature string and four range strings. The unit picks the branch:
 * "C" in any case uses concatenation and the Celsius helpers, while anything else, null included,
 * uses the Fahrenheit helpers. invalidate is called on the owner only after every field is set.
 */
package app.weather;

import paint.AngleMath;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

public final class ForecastTask implements Runnable {
    public final ForecastWeekView2 owner;

    public ForecastTask(ForecastWeekView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.listener.getTempCity();
        owner.condition = owner.listener.getTempCondition();
        owner.unit = owner.listener.getTempUnit();
        // The fields currentTemp, minTemp and maxTemp hold the current, minimum and maximum
        // temperature.
        owner.currentTemp = owner.listener.getTempCurrent();
        owner.minTemp = owner.listener.getTempMin();
        owner.maxTemp = owner.listener.getTempMax();
        // Offsets 1 to 4 start at tomorrow, so today gets no label here.
        owner.day1 = LauncherUtils.formatDateOffset("EEE", 1);
        owner.day2 = LauncherUtils.formatDateOffset("EEE", 2);
        owner.day3 = LauncherUtils.formatDateOffset("EEE", 3);
        owner.day4 = LauncherUtils.formatDateOffset("EEE", 4);
        if ("C".equalsIgnoreCase(owner.unit)) {
            // Current 7 and unit "C" give "7°C"; min 5 and max 10 give range1 "5-10°C".
            owner.temperature = owner.currentTemp + "°" + owner.unit;
            owner.range1 = owner.minTemp + "-" + owner.maxTemp + "°" + owner.unit;
            // range2, range3 and range4 are built by the same helper calls on currentTemp, not on
            // separate per-day values.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder, "°");
            owner.range2 = builder.append(owner.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder1, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder1, "°");
            owner.range3 = builder1.append(owner.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder2, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder2, "°");
            owner.range4 = builder2.append(owner.unit).toString();
        } else {
            // Only range1 uses minTemp and maxTemp; the other ranges and temperature are built
            // from currentTemp.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(owner.minTemp, builder, "-");
            GeometryHelper.appendFahrenheit(owner.maxTemp, builder, "°");
            owner.range1 = builder.append(owner.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder1, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder1, "°");
            owner.range2 = builder1.append(owner.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder2, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder2, "°");
            owner.range3 = builder2.append(owner.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder3, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder3, "°");
            owner.range4 = builder3.append(owner.unit).toString();
            // temperature is set last in this branch and, unlike the Celsius branch, goes through
            // appendFahrenheit instead of plain concatenation.
            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendFahrenheit(owner.currentTemp, builder4, "°");
            owner.temperature = builder4.append(owner.unit).toString();
        }
        owner.invalidate();
    }
}
