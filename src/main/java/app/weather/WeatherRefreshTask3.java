/*
 * Refreshes a WeatherLayout from its callback. It copies city, condition, unit and the current,
 * high and low temperatures into the layout, sets three day labels, and builds the display strings
 * for the current temperature and the three days. It then invalidates the layout so it redraws
 * with them. The copies must come first because both formatting branches read unit, tempHigh,
 * tempLow and currentTemp from the layout rather than asking the callback again.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherRefreshTask3 implements Runnable {

    public final WeatherLayout owner;

    public WeatherRefreshTask3(WeatherLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cityName = owner.callback.getTempCity();
        owner.conditionText = owner.callback.getTempCondition();
        owner.unit = owner.callback.getTempUnit();
        owner.currentTemp = owner.callback.getTempCurrent();
        owner.tempHigh = owner.callback.getTempMax();
        owner.tempLow = owner.callback.getTempMin();
        // The labels use the pattern "dd" for day offsets 0, 1 and 2.
        owner.dayOneLabel = LauncherUtils.formatDateOffset("dd", 0);
        owner.dayTwoLabel = LauncherUtils.formatDateOffset("dd", 1);
        owner.dayThreeLabel = LauncherUtils.formatDateOffset("dd", 2);
        // The comparison ignores case, so "c" also takes the first branch. Any other unit,
        // including null, takes the Fahrenheit helpers.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.callback, sb, "°");
            owner.temperatureText = sb.append(owner.unit).toString();
            StringBuilder sb5 = new StringBuilder();
            // This is plain concatenation: a high of 12 and a low of 5 with unit "C" give
            // "12-5°C".
            sb5.append(owner.tempHigh + "-" + owner.tempLow + "");
            sb5.append("°");
            sb5.append(owner.unit);
            owner.dayOneTemp = sb5.toString();
            StringBuilder sb6 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, sb6, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, sb6, "°");
            owner.dayTwoTemp = sb6.append(owner.unit).toString();
            StringBuilder sb7 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, sb7, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, sb7, "°");
            owner.dayThreeTemp = sb7.append(owner.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            // Each call gets its own separator: "-" after the high value and "°" after the low
            // one. The unit then ends the string.
            GeometryHelper.appendFahrenheit(owner.tempHigh, sb, "-");
            GeometryHelper.appendFahrenheit(owner.tempLow, sb, "°");
            owner.dayOneTemp = sb.append(owner.unit).toString();
            StringBuilder sb6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, sb6, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, sb6, "°");
            owner.dayTwoTemp = sb6.append(owner.unit).toString();
            StringBuilder sb7 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, sb7, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, sb7, "°");
            owner.dayThreeTemp = sb7.append(owner.unit).toString();
            StringBuilder sb8 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.callback, sb8, "°");
            owner.temperatureText = sb8.append(owner.unit).toString();
        }
        // Invalidating only after every field is written means the redraw sees one consistent set
        // of strings.
        owner.invalidate();
    }
}
