/*
 * Refreshes a WeatherWidget5 from its callback. It copies the current temperature, city, condition
 * and unit into the view, labels the next four days, and builds the current and four day
 * temperature strings. The unit string decides which of two sets of formatting helpers fills each
 * builder, and every string ends with the unit itself. The view is invalidated only after all of
 * these fields are written, so the redraw it requests sees the full set.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Holds only the target view, and each run rebuilds every display field from scratch, so running
 * it again just repeats the refresh.
 */
public final class ForecastUpdateRunnable implements Runnable {
    public final WeatherWidget5 view;

    public ForecastUpdateRunnable(WeatherWidget5 weatherWidget5) {
        this.view = weatherWidget5;
    }

    @Override
    public final void run() {
        // currentTempValue is read once here and feeds all four day strings below, so it must be
        // set before the branch.
        this.view.currentTempValue = this.view.callback.getTempCurrent();
        this.view.location = this.view.callback.getTempCity();
        this.view.condition = this.view.callback.getTempCondition();
        this.view.tempUnit = this.view.callback.getTempUnit();
        // day1 to day4 are formatted with the "EEE" pattern at offsets 1 to 4; the current day
        // gets no label here.
        this.view.day1 = LauncherUtils.formatDateOffset("EEE", 1);
        this.view.day2 = LauncherUtils.formatDateOffset("EEE", 2);
        this.view.day3 = LauncherUtils.formatDateOffset("EEE", 3);
        this.view.day4 = LauncherUtils.formatDateOffset("EEE", 4);
        // tempUnit holds the unit. "C" in any case selects the first formatting helpers; any other
        // value, including null, selects the second set.
        if ("C".equalsIgnoreCase(this.view.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            // The current text comes from the callback through the helper, not from
            // currentTempValue; the helper gets "°" and the unit is appended afterwards, so with
            // unit "C" the string ends in "°C".
            ViewHelper.appendCurrentTemp(this.view.callback, builder, "°");
            this.view.currentTemp = builder.append(this.view.tempUnit).toString();
            StringBuilder builder1 = new StringBuilder();
            // Each day string is built the same way: the low helper with "-", then the high helper
            // with "°", both from currentTempValue, then the unit. A fresh builder per day keeps
            // the strings from running together.
            GeometryHelper.appendLowTemp(this.view.currentTempValue, builder1, "-");
            GeometryHelper.appendHighTemp(this.view.currentTempValue, builder1, "°");
            this.view.temp1 = builder1.append(this.view.tempUnit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.view.currentTempValue, builder2, "-");
            GeometryHelper.appendHighTemp(this.view.currentTempValue, builder2, "°");
            this.view.temp2 = builder2.append(this.view.tempUnit).toString();
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.view.currentTempValue, builder3, "-");
            GeometryHelper.appendHighTemp(this.view.currentTempValue, builder3, "°");
            this.view.temp3 = builder3.append(this.view.tempUnit).toString();
            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.view.currentTempValue, builder4, "-");
            GeometryHelper.appendHighTemp(this.view.currentTempValue, builder4, "°");
            this.view.temp4 = builder4.append(this.view.tempUnit).toString();
        } else {
            // In this branch a null unit is appended by StringBuilder as the text "null".
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.view.callback, builder, "°");
            this.view.currentTemp = builder.append(this.view.tempUnit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.view.currentTempValue, builder1, "-");
            AngleMath.appendHighFahrenheit(this.view.currentTempValue, builder1, "°");
            this.view.temp1 = builder1.append(this.view.tempUnit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.view.currentTempValue, builder2, "-");
            AngleMath.appendHighFahrenheit(this.view.currentTempValue, builder2, "°");
            this.view.temp2 = builder2.append(this.view.tempUnit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.view.currentTempValue, builder3, "-");
            AngleMath.appendHighFahrenheit(this.view.currentTempValue, builder3, "°");
            this.view.temp3 = builder3.append(this.view.tempUnit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.view.currentTempValue, builder4, "-");
            AngleMath.appendHighFahrenheit(this.view.currentTempValue, builder4, "°");
            this.view.temp4 = builder4.append(this.view.tempUnit).toString();
        }

        // The redraw is requested only after every field above is set.
        this.view.invalidate();
    }
}
