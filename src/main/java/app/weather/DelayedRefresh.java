/*
 * Pulls city, condition, unit and three temperatures from the owning WeatherGaugeView's data
 * source. It then derives every display string and the gauge sweep angle from them and redraws
 * once. The unit string picks one of two formatting paths. "C" in any case uses plain
 * concatenation and GeometryHelper appenders, and any other value uses the Fahrenheit helpers and
 * LauncherUtils.toFahrenheit.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/**
 * Fills WeatherGaugeView with texts, day labels and a gauge sweep from its data source, then redraws.
 */
public final class DelayedRefresh implements Runnable {

    public final WeatherGaugeView owner;

    public DelayedRefresh(WeatherGaugeView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeatherGaugeView v = owner;
        v.city = v.dataSource.getTempCity();
        v.condition = v.dataSource.getTempCondition();
        v.unit = v.dataSource.getTempUnit();

        // The temperatures are read once here and reused by both branches below instead of being
        // fetched again.
        v.currentTemp = v.dataSource.getTempCurrent();
        // minTemp receives the minimum temperature, which minLabel then prints.
        v.minTemp = v.dataSource.getTempMin();
        v.maxTemp = v.dataSource.getTempMax();

        // Six short day labels come from the "EEE" pattern with offsets 1 to 6. They are filled in
        // the same order on every run, independent of the unit.
        v.dayLabel1 = LauncherUtils.formatDateOffset("EEE", 1);
        v.dayLabel2 = LauncherUtils.formatDateOffset("EEE", 2);
        v.dayLabel3 = LauncherUtils.formatDateOffset("EEE", 3);
        v.dayLabel4 = LauncherUtils.formatDateOffset("EEE", 4);
        v.dayLabel5 = LauncherUtils.formatDateOffset("EEE", 5);
        v.dayLabel6 = LauncherUtils.formatDateOffset("EEE", 6);

        // The match is case-insensitive, so "c" and "C" both take the concatenation branch; null
        // or any other string goes to the else branch.
        if ("C".equalsIgnoreCase(v.unit)) {
            // Concatenation prints the int as it is: currentTemp 21 with unit "C" gives "21°C",
            // and minTemp 15 gives minText followed by " - 15°C".
            v.tempText = v.currentTemp + "°" + v.unit;
            v.minLabel = v.minText + " - " + v.minTemp + "°" + v.unit;
            v.maxLabel = v.maxText + " - " + v.maxTemp + "°" + v.unit;
            // Celsius range mapped onto a 110 degree sweep
            double s = (v.currentTemp / 60d) * 110d;
            v.sweepAngle = (float) (s);

            // Each day string is built in a fresh builder: GeometryHelper.appendLowTemp with "-",
            // then appendHighTemp with "°", both fed currentTemp, then the unit. All six days
            // repeat this pattern.
            StringBuilder dayTemp1 = new StringBuilder();
            GeometryHelper.appendLowTemp(v.currentTemp, dayTemp1, "-");
            GeometryHelper.appendHighTemp(v.currentTemp, dayTemp1, "°");
            dayTemp1.append(v.unit);
            v.dayTemp1 = dayTemp1.toString();

            StringBuilder dayTemp2 = new StringBuilder();
            GeometryHelper.appendLowTemp(v.currentTemp, dayTemp2, "-");
            GeometryHelper.appendHighTemp(v.currentTemp, dayTemp2, "°");
            dayTemp2.append(v.unit);
            v.dayTemp2 = dayTemp2.toString();

            StringBuilder dayTemp3 = new StringBuilder();
            GeometryHelper.appendLowTemp(v.currentTemp, dayTemp3, "-");
            GeometryHelper.appendHighTemp(v.currentTemp, dayTemp3, "°");
            dayTemp3.append(v.unit);
            v.dayTemp3 = dayTemp3.toString();

            StringBuilder dayTemp4 = new StringBuilder();
            GeometryHelper.appendLowTemp(v.currentTemp, dayTemp4, "-");
            GeometryHelper.appendHighTemp(v.currentTemp, dayTemp4, "°");
            dayTemp4.append(v.unit);
            v.dayTemp4 = dayTemp4.toString();

            StringBuilder dayTemp5 = new StringBuilder();
            GeometryHelper.appendLowTemp(v.currentTemp, dayTemp5, "-");
            GeometryHelper.appendHighTemp(v.currentTemp, dayTemp5, "°");
            dayTemp5.append(v.unit);
            v.dayTemp5 = dayTemp5.toString();

            StringBuilder dayTemp6 = new StringBuilder();
            GeometryHelper.appendLowTemp(v.currentTemp, dayTemp6, "-");
            GeometryHelper.appendHighTemp(v.currentTemp, dayTemp6, "°");
            dayTemp6.append(v.unit);
            v.dayTemp6 = dayTemp6.toString();

        } else {
            // Outside Celsius, whole-number formatting goes through appendFahrenheit rather than
            // concatenation.
            StringBuilder tempTextBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(v.currentTemp, tempTextBuilder, "°");
            // The unit is appended after the helper's output, so these texts end with whatever
            // getTempUnit returned, for example "F".
            v.tempText = tempTextBuilder.append(v.unit).toString();

            StringBuilder minBuilder = new StringBuilder();
            // minText and the " - " separator are written first, so the helper's number lands
            // after them, matching the layout of the concatenation branch.
            minBuilder.append(v.minText).append(" - ");
            GeometryHelper.appendFahrenheit(v.minTemp, minBuilder, "°");
            v.minLabel = minBuilder.append(v.unit).toString();

            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(v.maxText).append(" - ");
            GeometryHelper.appendFahrenheit(v.maxTemp, maxBuilder, "°");
            v.maxLabel = maxBuilder.append(v.unit).toString();

            // Fahrenheit range mapped onto a 110 degree sweep
            double s = (LauncherUtils.toFahrenheit(v.currentTemp) / 120d) * 110d;
            v.sweepAngle = (float) (s);

            StringBuilder dayTemp1 = new StringBuilder();
            // The low part comes from ViewHelper.appendLowFahrenheit and the high part from
            // AngleMath.appendHighFahrenheit, again from currentTemp, followed by the unit; the
            // other five days repeat this.
            ViewHelper.appendLowFahrenheit(v.currentTemp, dayTemp1, "-");
            AngleMath.appendHighFahrenheit(v.currentTemp, dayTemp1, "°");
            dayTemp1.append(v.unit);
            v.dayTemp1 = dayTemp1.toString();

            StringBuilder dayTemp2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(v.currentTemp, dayTemp2, "-");
            AngleMath.appendHighFahrenheit(v.currentTemp, dayTemp2, "°");
            dayTemp2.append(v.unit);
            v.dayTemp2 = dayTemp2.toString();

            StringBuilder dayTemp3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(v.currentTemp, dayTemp3, "-");
            AngleMath.appendHighFahrenheit(v.currentTemp, dayTemp3, "°");
            dayTemp3.append(v.unit);
            v.dayTemp3 = dayTemp3.toString();

            StringBuilder dayTemp4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(v.currentTemp, dayTemp4, "-");
            AngleMath.appendHighFahrenheit(v.currentTemp, dayTemp4, "°");
            dayTemp4.append(v.unit);
            v.dayTemp4 = dayTemp4.toString();

            StringBuilder dayTemp5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(v.currentTemp, dayTemp5, "-");
            AngleMath.appendHighFahrenheit(v.currentTemp, dayTemp5, "°");
            dayTemp5.append(v.unit);
            v.dayTemp5 = dayTemp5.toString();

            StringBuilder dayTemp6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(v.currentTemp, dayTemp6, "-");
            AngleMath.appendHighFahrenheit(v.currentTemp, dayTemp6, "°");
            dayTemp6.append(v.unit);
            v.dayTemp6 = dayTemp6.toString();
        }

        // One redraw follows once every field has been replaced, in either branch.
        v.invalidate();
    }
}
