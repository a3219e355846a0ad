/*
 * Fills the text fields of a ForecastView9 from its callback and then asks the view to redraw.
 * Each run sets three short day names ("EEE" pattern, offsets 1 to 3). It copies city, condition,
 * unit and the current, minimum and maximum temperatures onto the host. It then builds the display
 * strings in one of two ways, chosen by the unit. All results go into fields of the shared host,
 * so its drawing code shows whatever the last run left there.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/** Runnable that reloads and redraws the current conditions text. */
public final class ConditionsRefresher implements Runnable {
    /**
     * The view whose fields every run overwrites; it is fixed at construction and read fresh at
     * the start of each run.
     */
    public final ForecastView9 host;

    public ConditionsRefresher(ForecastView9 host) {
        this.host = host;
    }

    /**
     * Runs as a posted task. All reads from the callback happen before the strings are built, so
     * both branches work from the same snapshot of values.
     */
    @Override
    public final void run() {
        final ForecastView9 task = this.host;
        task.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        task.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        task.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        task.cityName = task.callback.getTempCity();
        task.conditionText = task.callback.getTempCondition();
        task.unitSuffix = task.callback.getTempUnit();
        task.currentTemp = task.callback.getTempCurrent();
        // The minimum and maximum are kept in locals as well as on the host, so the Celsius branch
        // can concatenate them directly without reading the fields back.
        int lowValue = task.callback.getTempMin();
        task.minTemp = lowValue;
        int highValue = task.callback.getTempMax();
        task.maxTemp = highValue;
        // The unit string picks the branch: "C" in any letter case takes the Celsius path.
        // Anything else, including null or an empty string, takes the other path. Calling
        // equalsIgnoreCase on the literal means a null unit does not throw here.
        if ("C".equalsIgnoreCase(task.unitSuffix)) {
            // Plain concatenation: a current value of 21 with unit "C" gives "21°C"; a minimum of
            // 14 on the next line gives "14°C".
            task.highTemp = task.currentTemp + "°" + task.unitSuffix;
            task.lowHighMonday = lowValue + "°" + task.unitSuffix;
            task.lowHighTuesday = highValue + "°" + task.unitSuffix;
            // Each range string gets its own fresh builder. The two helpers append into it, and
            // the unit is appended last before toString.
            StringBuilder mondayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(task.currentTemp, mondayBuilder, "-");
            GeometryHelper.appendHighTemp(task.currentTemp, mondayBuilder, "°");
            task.rangeMonday = mondayBuilder.append(task.unitSuffix).toString();
            StringBuilder tuesdayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(task.currentTemp, tuesdayBuilder, "-");
            GeometryHelper.appendHighTemp(task.currentTemp, tuesdayBuilder, "°");
            task.rangeTuesday = tuesdayBuilder.append(task.unitSuffix).toString();
            StringBuilder wednesdayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(task.currentTemp, wednesdayBuilder, "-");
            GeometryHelper.appendHighTemp(task.currentTemp, wednesdayBuilder, "°");
            task.rangeWednesday = wednesdayBuilder.append(task.unitSuffix).toString();
        } else {
            // In this branch even the single values go through appendFahrenheit into a builder,
            // instead of the direct concatenation used for Celsius, and the unit is appended
            // after.
            StringBuilder highBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(task.currentTemp, highBuilder, "°");
            task.highTemp = highBuilder.append(task.unitSuffix).toString();
            StringBuilder lowMondayBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(task.minTemp, lowMondayBuilder, "°");
            task.lowHighMonday = lowMondayBuilder.append(task.unitSuffix).toString();
            StringBuilder lowTuesdayBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(task.maxTemp, lowTuesdayBuilder, "°");
            task.lowHighTuesday = lowTuesdayBuilder.append(task.unitSuffix).toString();
            StringBuilder mondayBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(task.currentTemp, mondayBuilder, "-");
            AngleMath.appendHighFahrenheit(task.currentTemp, mondayBuilder, "°");
            task.rangeMonday = mondayBuilder.append(task.unitSuffix).toString();
            StringBuilder tuesdayBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(task.currentTemp, tuesdayBuilder, "-");
            AngleMath.appendHighFahrenheit(task.currentTemp, tuesdayBuilder, "°");
            task.rangeTuesday = tuesdayBuilder.append(task.unitSuffix).toString();
            StringBuilder wednesdayBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(task.currentTemp, wednesdayBuilder, "-");
            AngleMath.appendHighFahrenheit(task.currentTemp, wednesdayBuilder, "°");
            task.rangeWednesday = wednesdayBuilder.append(task.unitSuffix).toString();
        }
        // Called last, after every field is written, so the redraw it requests picks up the whole
        // new set of strings.
        task.invalidate();
    }
}
