/*
 * Fills a WeekForecastView from its callback with the city, condition, unit, current temperature,
 * six short day labels, a header temperature and six day ranges, then requests a redraw. Every
 * range is built from the current temperature alone: a low part, " - ", a high part, "°" and the
 * unit. The unit picks the helpers. A Celsius unit uses GeometryHelper's low and high helpers and
 * plain joining for the header; any other unit uses the Fahrenheit helpers.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class WeeklyForecastUpdater implements Runnable {
    public final WeekForecastView target;

    public WeeklyForecastUpdater(WeekForecastView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.city = target.callback.getTempCity();
        target.condition = target.callback.getTempCondition();
        target.unit = target.callback.getTempUnit();
        target.currentTemp = target.callback.getTempCurrent();
        // The "EEE" pattern with offsets 1 to 6 fills the six label fields in order. The day shown
        // in each field is whatever formatDateOffset returns for that offset, not necessarily the
        // day in the field's name.
        target.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        target.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        target.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        target.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        target.fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);
        target.saturdayLabel = LauncherUtils.formatDateOffset("EEE", 6);

        // The check ignores case, so "c" also counts as Celsius, and a null unit fails it and
        // takes the Fahrenheit helpers.
        if ("C".equalsIgnoreCase(target.unit)) {
            // Example: current temperature 7 with unit "C" gives the header "7°C".
            target.headerText = target.currentTemp + "°" + target.unit;
            // Each day gets its own builder. The low helper is given " - " and the high helper
            // "°", and the unit is appended last.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, builder, " - ");
            GeometryHelper.appendHighTemp(target.currentTemp, builder, "°");
            target.mondayTemp = builder.append(target.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, builder1, " - ");
            GeometryHelper.appendHighTemp(target.currentTemp, builder1, "°");
            target.tuesdayTemp = builder1.append(target.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, builder2, " - ");
            GeometryHelper.appendHighTemp(target.currentTemp, builder2, "°");
            target.wednesdayTemp = builder2.append(target.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, builder3, " - ");
            GeometryHelper.appendHighTemp(target.currentTemp, builder3, "°");
            target.thursdayTemp = builder3.append(target.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, builder4, " - ");
            GeometryHelper.appendHighTemp(target.currentTemp, builder4, "°");
            target.fridayTemp = builder4.append(target.unit).toString();
            StringBuilder builder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, builder5, " - ");
            GeometryHelper.appendHighTemp(target.currentTemp, builder5, "°");
            target.saturdayTemp = builder5.append(target.unit).toString();
        } else {
            // The header goes through appendFahrenheit with "°" and then the unit.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(target.currentTemp, builder, "°");
            target.headerText = builder.append(target.unit).toString();
            // The low part comes from ViewHelper and the high part from AngleMath; neither reads a
            // per-day value, only currentTemp.
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, builder1, " - ");
            AngleMath.appendHighFahrenheit(target.currentTemp, builder1, "°");
            target.mondayTemp = builder1.append(target.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, builder2, " - ");
            AngleMath.appendHighFahrenheit(target.currentTemp, builder2, "°");
            target.tuesdayTemp = builder2.append(target.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, builder3, " - ");
            AngleMath.appendHighFahrenheit(target.currentTemp, builder3, "°");
            target.wednesdayTemp = builder3.append(target.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, builder4, " - ");
            AngleMath.appendHighFahrenheit(target.currentTemp, builder4, "°");
            target.thursdayTemp = builder4.append(target.unit).toString();
            StringBuilder builder5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, builder5, " - ");
            AngleMath.appendHighFahrenheit(target.currentTemp, builder5, "°");
            target.fridayTemp = builder5.append(target.unit).toString();
            StringBuilder builder6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, builder6, " - ");
            AngleMath.appendHighFahrenheit(target.currentTemp, builder6, "°");
            target.saturdayTemp = builder6.append(target.unit).toString();
        }

        // Requested after every field is set, so the next draw sees one complete update.
        target.invalidate();
    }
}
