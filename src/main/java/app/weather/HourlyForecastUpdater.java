/*
 * Runnable that refreshes a WeatherDialView from its host. It sets six day labels from
 * formatDateOffset("EEE", 1..6), then city, condition and unit, then the current temperature. The
 * unit decides whether that temperature is used as read or first replaced by toFahrenheit. Either
 * way, the same value then yields the currentTemp text, the redSweep angle and the six temp ranges
 * built with GeometryHelper.appendLowTemp and appendHighTemp. The view is invalidated at the end
 * so it redraws from the updated fields.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

public final class HourlyForecastUpdater implements Runnable {
    public final WeatherDialView owner;

    public HourlyForecastUpdater(WeatherDialView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeatherDialView dialView = owner;
        String formatDate;
        // Labels day1 to day6 take offsets 1 to 6 in order.
        formatDate = LauncherUtils.formatDateOffset("EEE", 1);
        dialView.day1 = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 2);
        dialView.day2 = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 3);
        dialView.day3 = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 4);
        dialView.day4 = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 5);
        dialView.day5 = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 6);
        dialView.day6 = formatDate;
        formatDate = dialView.host.getTempCity();
        dialView.city = formatDate;
        formatDate = dialView.host.getTempCondition();
        dialView.condition = formatDate;
        formatDate = dialView.host.getTempUnit();
        dialView.unit2 = formatDate;
        // currentTempValue holds the current temperature. It feeds the text, the sweep angle and every
        // range.
        dialView.currentTempValue = dialView.host.getTempCurrent();
        // unit2 is assigned just above. A lower-case c counts as Celsius, and null or any other
        // unit takes the converting branch.
        if ("C".equalsIgnoreCase(dialView.unit2)) {
            dialView.currentTemp = dialView.currentTempValue + "°" + dialView.unit2;
            double doubleValue = dialView.currentTempValue;
            // Sweep angle scaled against a 60 degree range
            doubleValue = (doubleValue / 60.0d) * 45.0d;
            dialView.redSweep = (float) doubleValue;
            // The six ranges are built the same way from the one value, each in its own fresh
            // StringBuilder. GeometryHelper decides what low and high text each call adds.
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp1 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp2 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp3 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp4 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp5 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp6 = sb.append(dialView.unit2).toString();
        } else {
            // currentTempValue is overwritten with the toFahrenheit result here. The text, sweep and ranges
            // below all use the scaled value, not the raw reading.
            dialView.currentTempValue = LauncherUtils.toFahrenheit(dialView.currentTempValue);
            dialView.currentTemp = dialView.currentTempValue + "°" + dialView.unit2;
            double doubleValue = dialView.currentTempValue;
            // Sweep angle scaled against a 120 degree range
            dialView.redSweep = (float) (doubleValue / 120.0d) * 45.0f;
            StringBuilder sb = new StringBuilder();
            // These ranges use the same GeometryHelper calls as the Celsius branch; only the input
            // value differs.
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp1 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp2 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp3 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp4 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp5 = sb.append(dialView.unit2).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(dialView.currentTempValue, sb, "-");
            GeometryHelper.appendHighTemp(dialView.currentTempValue, sb, "°");
            dialView.temp6 = sb.append(dialView.unit2).toString();
        }
        // invalidate comes after both branches, so a redraw sees the new labels, text, sweep and
        // ranges together.
        owner.invalidate();
    }
}
