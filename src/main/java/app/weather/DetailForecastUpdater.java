/*
 * Copies the current weather values from the owning DialView's data source into that view, derives
 * its sweepAngle and all display strings, then invalidates the view so it redraws. Six abbreviated
 * weekday names are formatted for offsets 0 through 5. The unit string picks the branch. "C" in
 * any case uses the Celsius helpers and scales currentTemp by 70 over 60. Any other value converts
 * to Fahrenheit first and scales by 70 over 120.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Holds only the target view and reads fresh values on every run, so the same instance can be
 * posted again.
 */
public final class DetailForecastUpdater implements Runnable {

    public final DialView owner;

    public DetailForecastUpdater(DialView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // All values come from owner.dataSource at run time and overwrite whatever the view held;
        // nothing is merged.
        owner.cityLabel = owner.dataSource.getTempCity();
        owner.cloudyLabel = owner.dataSource.getTempCondition();
        owner.unit = owner.dataSource.getTempUnit();
        // currentTemp holds the current temperature. It also drives sweepAngle below.
        owner.currentTemp = owner.dataSource.getTempCurrent();
        // "EEE" gives an abbreviated weekday name for offsets 0 through 5, so sundayLabel holds
        // the offset-0 name whatever the actual day is.
        owner.sundayLabel = LauncherUtils.formatDateOffset("EEE", 0);
        owner.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        owner.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        owner.row4Label = LauncherUtils.formatDateOffset("EEE", 3);
        owner.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        owner.fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);

        // Calling equalsIgnoreCase on the literal means a null unit returns false and falls to the
        // Fahrenheit branch instead of throwing.
        if ("C".equalsIgnoreCase(owner.unit)) {
            // Example: currentTemp 30 gives a sweepAngle of 2100 / 60 = 35.
            owner.sweepAngle = owner.currentTemp * 70 / 60;
            StringBuilder builder = new StringBuilder();
            // The temperature label is built from dataSource directly, not from currentTemp.
            ViewHelper.appendCurrentTemp(owner.dataSource, builder, "°");
            // The unit string is appended after the helper's output, so the label reads value,
            // "°", then the unit exactly as stored.
            owner.temperatureLabel = builder.append(owner.unit).toString();

            // The six ranges (row1Label to row3Label and row5Label to row7Label) are all built by
            // the same calls on currentTemp. row4Label holds the fourth day name.
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder1, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder1, "°");
            owner.row7Label = builder1.append(owner.unit).toString();

            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder2, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder2, "°");
            owner.row2Label = builder2.append(owner.unit).toString();

            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder3, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder3, "°");
            owner.row3Label = builder3.append(owner.unit).toString();

            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder4, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder4, "°");
            owner.row1Label = builder4.append(owner.unit).toString();

            StringBuilder builder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder5, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder5, "°");
            owner.row5Label = builder5.append(owner.unit).toString();

            StringBuilder builder6 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder6, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder6, "°");
            owner.row6Label = builder6.append(owner.unit).toString();

        } else {
            // Fahrenheit is scaled over 120 instead of 60, twice the span of the C branch, so a
            // converted value of 120 maps to 70.
            owner.sweepAngle = LauncherUtils.toFahrenheit(owner.currentTemp) * 70 / 120;
            StringBuilder builder = new StringBuilder();
            // In this branch the temperature label comes from appendCurrentFahrenheit on dataSource.
            ViewUtils.appendCurrentFahrenheit(owner.dataSource, builder, "°");
            owner.temperatureLabel = builder.append(owner.unit).toString();

            StringBuilder builder1 = new StringBuilder();
            // The low part comes from ViewHelper and the high part from AngleMath, not the
            // GeometryHelper pair; each row still gets its own builder so no strings run together.
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder1, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder1, "°");
            owner.row7Label = builder1.append(owner.unit).toString();

            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder2, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder2, "°");
            owner.row2Label = builder2.append(owner.unit).toString();

            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder3, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder3, "°");
            owner.row3Label = builder3.append(owner.unit).toString();

            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder4, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder4, "°");
            owner.row1Label = builder4.append(owner.unit).toString();

            StringBuilder builder5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder5, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder5, "°");
            owner.row5Label = builder5.append(owner.unit).toString();

            StringBuilder builder6 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder6, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder6, "°");
            owner.row6Label = builder6.append(owner.unit).toString();
        }

        // invalidate() comes last so the redraw request follows every field written above.
        owner.invalidate();
    }
}
