/*
 * Refreshes a ForecastView3. It fills six weekday names for one to six days ahead and copies city,
 * condition, unit and the current, minimum and maximum temperatures from the view's data source.
 * It then builds the current, min and max strings and six daily range strings before invalidating
 * the view. The min and max strings start with the view's own minLabel and maxLabel. A unit
 * matching "C" in any case formats the values directly; every other value, null included, goes
 * through the Fahrenheit helpers.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class WeeklyForecastUpdater2 implements Runnable {
    public final ForecastView3 owner;

    public WeeklyForecastUpdater2(ForecastView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This is only a local alias; every write still lands on the owner view.
        ForecastView3 view = this.owner;
        // Offset 0 is never used, so day1 is tomorrow and day6 is six days ahead.
        view.day1 = LauncherUtils.formatDateOffset("EEE", 1);
        view.day2 = LauncherUtils.formatDateOffset("EEE", 2);
        view.day3 = LauncherUtils.formatDateOffset("EEE", 3);
        view.day4 = LauncherUtils.formatDateOffset("EEE", 4);
        view.day5 = LauncherUtils.formatDateOffset("EEE", 5);
        view.day6 = LauncherUtils.formatDateOffset("EEE", 6);
        view.city = view.dataSource.getTempCity();
        view.condition = view.dataSource.getTempCondition();
        view.unit2 = view.dataSource.getTempUnit();
        view.currentTempValue = view.dataSource.getTempCurrent();
        // minTempValue and maxTempValue take the minimum and maximum from the matching getters.
        view.minTempValue = view.dataSource.getTempMin();
        view.maxTempValue = view.dataSource.getTempMax();

        // The literal-first comparison sends a null unit2 to the else branch instead of raising an
        // exception.
        if ("C".equalsIgnoreCase(view.unit2)) {
            // Example: currentTempValue 7 and unit "C" give "7°C". minTemp is minLabel, a space,
            // then e.g. "5°C".
            view.currentTemp = view.currentTempValue + "°" + view.unit2;
            view.minTemp = view.minLabel + " " + view.minTempValue + "°" + view.unit2;
            // minLabel and maxLabel are read here but never written, so they must already be set
            // on the view when this task runs.
            view.maxTemp = view.maxLabel + " " + view.maxTempValue + "°" + view.unit2;

            // All six day strings are built by the same two calls on currentTempValue, each with a
            // fresh builder.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTempValue, builder, "-");
            GeometryHelper.appendHighTemp(view.currentTempValue, builder, "°");
            view.range1 = builder.append(view.unit2).toString();

            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTempValue, builder1, "-");
            GeometryHelper.appendHighTemp(view.currentTempValue, builder1, "°");
            view.range2 = builder1.append(view.unit2).toString();

            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTempValue, builder2, "-");
            GeometryHelper.appendHighTemp(view.currentTempValue, builder2, "°");
            view.range3 = builder2.append(view.unit2).toString();

            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTempValue, builder3, "-");
            GeometryHelper.appendHighTemp(view.currentTempValue, builder3, "°");
            view.range4 = builder3.append(view.unit2).toString();

            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTempValue, builder4, "-");
            GeometryHelper.appendHighTemp(view.currentTempValue, builder4, "°");
            view.range5 = builder4.append(view.unit2).toString();

            StringBuilder builder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTempValue, builder5, "-");
            GeometryHelper.appendHighTemp(view.currentTempValue, builder5, "°");
            view.range6 = builder5.append(view.unit2).toString();
        } else {
            // This branch keeps the layout of the C branch, value followed by "°" and the unit,
            // but the value goes through appendFahrenheit.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(view.currentTempValue, builder, "°");
            view.currentTemp = builder.append(view.unit2).toString();

            StringBuilder builder1 = new StringBuilder();
            // The label and the space go in before appendFahrenheit, which keeps the label, space,
            // value order of the C branch.
            builder1.append(view.minLabel);
            builder1.append(" ");
            GeometryHelper.appendFahrenheit(view.minTempValue, builder1, "°");
            view.minTemp = builder1.append(view.unit2).toString();

            StringBuilder builder2 = new StringBuilder();
            builder2.append(view.maxLabel);
            builder2.append(" ");
            GeometryHelper.appendFahrenheit(view.maxTempValue, builder2, "°");
            view.maxTemp = builder2.append(view.unit2).toString();

            StringBuilder builder3 = new StringBuilder();
            // The day strings again derive only from currentTempValue, through a different helper pair
            // than the C branch.
            ViewHelper.appendLowFahrenheit(view.currentTempValue, builder3, "-");
            AngleMath.appendHighFahrenheit(view.currentTempValue, builder3, "°");
            view.range1 = builder3.append(view.unit2).toString();

            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTempValue, builder4, "-");
            AngleMath.appendHighFahrenheit(view.currentTempValue, builder4, "°");
            view.range2 = builder4.append(view.unit2).toString();

            StringBuilder builder5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTempValue, builder5, "-");
            AngleMath.appendHighFahrenheit(view.currentTempValue, builder5, "°");
            view.range3 = builder5.append(view.unit2).toString();

            StringBuilder builder6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTempValue, builder6, "-");
            AngleMath.appendHighFahrenheit(view.currentTempValue, builder6, "°");
            view.range4 = builder6.append(view.unit2).toString();

            StringBuilder builder7 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTempValue, builder7, "-");
            AngleMath.appendHighFahrenheit(view.currentTempValue, builder7, "°");
            view.range5 = builder7.append(view.unit2).toString();

            StringBuilder builder8 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTempValue, builder8, "-");
            AngleMath.appendHighFahrenheit(view.currentTempValue, builder8, "°");
            view.range6 = builder8.append(view.unit2).toString();
        }

        // The view is invalidated after the last range string, so the redraw sees every updated
        // field.
        view.invalidate();
    }
}
