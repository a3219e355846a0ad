/*
 * Refreshes a GaugeWidget. It reads city, condition, unit and current temperature from the
 * widget's callback, formats weekday names for one and two days ahead, builds a
 * current-temperature string and two range strings, then invalidates the widget. A unit equal to
 * "C" in any case takes the Celsius path; any other value, null included, uses the Fahrenheit
 * helpers.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class ShortForecastUpdater implements Runnable {

    public final GaugeWidget owner;

    public ShortForecastUpdater(GaugeWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cityName = owner.callback.getTempCity();
        owner.conditionText = owner.callback.getTempCondition();
        // tempUnit holds the temperature unit and currentTemp the current temperature. Both feed
        // every string below.
        owner.tempUnit = owner.callback.getTempUnit();
        owner.currentTemp = owner.callback.getTempCurrent();
        // Only offsets 1 and 2 are formatted, so dayMon and dayWed name tomorrow and the day
        // after, whatever their names say.
        owner.dayMon = LauncherUtils.formatDateOffset("EEE", 1);
        owner.dayWed = LauncherUtils.formatDateOffset("EEE", 2);

        if ("C".equalsIgnoreCase(owner.tempUnit)) {
            // Example: currentTemp 7 with unit "C" gives "7°C".
            owner.tempHigh = owner.currentTemp + "°" + owner.tempUnit;

            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder, "°");
            owner.tempLow1 = builder.append(owner.tempUnit).toString();

            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder1, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder1, "°");
            owner.tempLow2 = builder1.append(owner.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            // In this branch the current value goes through appendFahrenheit, while the C branch
            // concatenates it directly.
            GeometryHelper.appendFahrenheit(owner.currentTemp, builder, "°");
            owner.tempHigh = builder.append(owner.tempUnit).toString();

            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder1, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder1, "°");
            owner.tempLow1 = builder1.append(owner.tempUnit).toString();

            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder2, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder2, "°");
            owner.tempLow2 = builder2.append(owner.tempUnit).toString();
        }

        // The redraw is requested only after both range strings and tempHigh are set.
        owner.invalidate();
    }
}
