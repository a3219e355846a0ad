/*
 * Runnable that copies a ForecastWeekView's weather values from its callback into the view, labels
 * six day slots, builds every display string for the chosen unit and then invalidates the view.
 * The unit decides the whole formatting path. Celsius values are concatenated or built with the
 * GeometryHelper low and high appenders, while any other unit goes through the Fahrenheit
 * appenders.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class WeeklyDataUpdater implements Runnable {

    public final ForecastWeekView view;

    public WeeklyDataUpdater(ForecastWeekView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ForecastWeekView target = this.view;

        target.strCityName = target.callback.getTempCity();
        target.strCondition = target.callback.getTempCondition();
        target.unit = target.callback.getTempUnit();
        // currentTemp receives getTempCurrent. The current temperature and every day string below are
        // built from it.
        target.currentTemp = target.callback.getTempCurrent();
        // counter receives the minimum and count the maximum; strLow and strHigh read them under
        // those names.
        target.counter = target.callback.getTempMin();
        target.count = target.callback.getTempMax();

        // The six day fields take offsets 1 to 6 in field order, each with the "EEE" short weekday
        // pattern.
        target.strMon = LauncherUtils.formatDateOffset("EEE", 1);
        target.strTue = LauncherUtils.formatDateOffset("EEE", 2);
        target.strWed = LauncherUtils.formatDateOffset("EEE", 3);
        target.strThu = LauncherUtils.formatDateOffset("EEE", 4);
        target.strFri = LauncherUtils.formatDateOffset("EEE", 5);
        target.strSat = LauncherUtils.formatDateOffset("EEE", 6);

        // This needs unit assigned above. Only "C" or "c" takes this branch; any other unit, null
        // included, takes the Fahrenheit branch, because equalsIgnoreCase returns false for null.
        if ("C".equalsIgnoreCase(target.unit)) {
            target.strCurTemp = target.currentTemp + "°" + target.unit;
            // With minLabel "Min", counter 4 and unit "C" this gives "Min - 4°C".
            target.strLow = target.minLabel + " - " + target.counter + "°" + target.unit;
            target.strHigh = target.maxLabel + " - " + target.count + "°" + target.unit;

            StringBuilder sb = new StringBuilder();
            // Each day string is appendLowTemp with "-", then appendHighTemp with "°", then the unit;
            // the other branch converts both to Fahrenheit.
            GeometryHelper.appendLowTemp(target.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(target.currentTemp, sb, "°");
            target.strMonTem = sb.append(target.unit).toString();

            // Each day string needs a fresh builder; reusing one would append every day onto the
            // one before.
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(target.currentTemp, sb, "°");
            target.strTueTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(target.currentTemp, sb, "°");
            target.strWedTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(target.currentTemp, sb, "°");
            target.strThuTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(target.currentTemp, sb, "°");
            target.strFriTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(target.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(target.currentTemp, sb, "°");
            target.strSatTem = sb.append(target.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            // Here current, low and high go through appendFahrenheit instead of plain
            // concatenation.
            GeometryHelper.appendFahrenheit(target.currentTemp, sb, "°");
            target.strCurTemp = sb.append(target.unit).toString();

            sb = new StringBuilder();
            // Same shape as the Celsius low line, with the label then " - ", but appendFahrenheit
            // writes the number before the "°" and the unit.
            sb.append(target.minLabel);
            sb.append(" - ");
            GeometryHelper.appendFahrenheit(target.counter, sb, "°");
            target.strLow = sb.append(target.unit).toString();

            sb = new StringBuilder();
            sb.append(target.maxLabel);
            sb.append(" - ");
            GeometryHelper.appendFahrenheit(target.count, sb, "°");
            target.strHigh = sb.append(target.unit).toString();

            sb = new StringBuilder();
            // Day strings here use two helpers: ViewHelper for the low part with "-" and AngleMath
            // for the high part with "°".
            ViewHelper.appendLowFahrenheit(target.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(target.currentTemp, sb, "°");
            target.strMonTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(target.currentTemp, sb, "°");
            target.strTueTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(target.currentTemp, sb, "°");
            target.strWedTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(target.currentTemp, sb, "°");
            target.strThuTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(target.currentTemp, sb, "°");
            target.strFriTem = sb.append(target.unit).toString();

            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(target.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(target.currentTemp, sb, "°");
            target.strSatTem = sb.append(target.unit).toString();
        }

        // Last step, so the redraw sees all the strings built above.
        target.invalidate();
    }
}
