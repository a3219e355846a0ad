/*
 * Runnable that refreshes every forecast string on a SettingsClickListener5 from its
 * clickListener. It copies city, condition, unit and the current, minimum and maximum
 * temperatures. It then fills five day labels and builds, for the unit in use, the
 * current-temperature label, low and high lines, and five range strings, before invalidating the
 * view. minLabel and maxLabel are read but not set here, so they must already hold their text
 * before run.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeeklyForecastUpdater3
implements Runnable {
    public final SettingsClickListener5 view;

    public WeeklyForecastUpdater3(SettingsClickListener5 weeklyForecastView) {
        this.view = weeklyForecastView;
    }

    @Override
    public final void run() {
        SettingsClickListener5 weeklyForecastView = this.view;
        weeklyForecastView.locationName = weeklyForecastView.clickListener.getTempCity();
        weeklyForecastView.conditionText = weeklyForecastView.clickListener.getTempCondition();
        weeklyForecastView.suffix = weeklyForecastView.clickListener.getTempUnit();
        weeklyForecastView.currentTemp = weeklyForecastView.clickListener.getTempCurrent();
        weeklyForecastView.tempMin = weeklyForecastView.clickListener.getTempMin();
        weeklyForecastView.tempMax = weeklyForecastView.clickListener.getTempMax();
        // "EEE" is the short day-name date pattern. Offsets 1 to 5 fill the five labels in order,
        // so each field holds whatever its offset formats to, whatever weekday its name mentions.
        weeklyForecastView.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        weeklyForecastView.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        weeklyForecastView.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        weeklyForecastView.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        weeklyForecastView.fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);
        // For "C" in any case, min and max are joined directly to "°" and the unit. The other
        // branch formats them through appendFahrenheit.
        if ("C".equalsIgnoreCase(weeklyForecastView.suffix)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(weeklyForecastView.clickListener, stringBuilder, "°");
            weeklyForecastView.currentLabel = stringBuilder.append(weeklyForecastView.suffix).toString();
            // Label, two spaces, reading, "°", unit. With minLabel "Min", tempMin 3 and suffix "C"
            // this gives "Min  3°C".
            weeklyForecastView.lowTemp = weeklyForecastView.minLabel + "  " + weeklyForecastView.tempMin + "°" + weeklyForecastView.suffix;
            weeklyForecastView.highTemp = weeklyForecastView.maxLabel + "  " + weeklyForecastView.tempMax + "°" + weeklyForecastView.suffix;
            StringBuilder stringBuilder2 = new StringBuilder();
            // Low part, then "-", then high part with "°", then the unit. Every day's range in
            // this branch is built from the same currentTemp argument.
            GeometryHelper.appendLowTemp(weeklyForecastView.currentTemp, stringBuilder2, "-");
            GeometryHelper.appendHighTemp(weeklyForecastView.currentTemp, stringBuilder2, "°");
            // The four ranges below repeat these steps with fresh builders.
            weeklyForecastView.mondayRange = stringBuilder2.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(weeklyForecastView.currentTemp, stringBuilder3, "-");
            GeometryHelper.appendHighTemp(weeklyForecastView.currentTemp, stringBuilder3, "°");
            weeklyForecastView.tuesdayRange = stringBuilder3.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(weeklyForecastView.currentTemp, stringBuilder4, "-");
            GeometryHelper.appendHighTemp(weeklyForecastView.currentTemp, stringBuilder4, "°");
            weeklyForecastView.wednesdayRange = stringBuilder4.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder5 = new StringBuilder();
            GeometryHelper.appendLowTemp(weeklyForecastView.currentTemp, stringBuilder5, "-");
            GeometryHelper.appendHighTemp(weeklyForecastView.currentTemp, stringBuilder5, "°");
            weeklyForecastView.thursdayRange = stringBuilder5.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder6 = new StringBuilder();
            GeometryHelper.appendLowTemp(weeklyForecastView.currentTemp, stringBuilder6, "-");
            GeometryHelper.appendHighTemp(weeklyForecastView.currentTemp, stringBuilder6, "°");
            weeklyForecastView.fridayRange = stringBuilder6.append(weeklyForecastView.suffix).toString();
        } else {
            // Current, low, high and range strings all go through the Fahrenheit helpers here,
            // while keeping the same label and separator layout as the Celsius branch.
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(weeklyForecastView.clickListener, stringBuilder, "°");
            weeklyForecastView.currentLabel = stringBuilder.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder7 = new StringBuilder();
            // Label then two spaces, matching the Celsius line before the value is appended.
            stringBuilder7.append(weeklyForecastView.minLabel);
            stringBuilder7.append("  ");
            GeometryHelper.appendFahrenheit(weeklyForecastView.tempMin, stringBuilder7, "°");
            weeklyForecastView.lowTemp = stringBuilder7.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder8 = new StringBuilder();
            stringBuilder8.append(weeklyForecastView.maxLabel);
            stringBuilder8.append("  ");
            GeometryHelper.appendFahrenheit(weeklyForecastView.tempMax, stringBuilder8, "°");
            weeklyForecastView.highTemp = stringBuilder8.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder9 = new StringBuilder();
            // Range pieces come from ViewHelper for the low end and AngleMath for the high end,
            // each given currentTemp with "-" or "°" as its separator.
            ViewHelper.appendLowFahrenheit(weeklyForecastView.currentTemp, stringBuilder9, "-");
            AngleMath.appendHighFahrenheit(weeklyForecastView.currentTemp, stringBuilder9, "°");
            // The four ranges below repeat these steps with new builders, one per day field.
            weeklyForecastView.mondayRange = stringBuilder9.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder10 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(weeklyForecastView.currentTemp, stringBuilder10, "-");
            AngleMath.appendHighFahrenheit(weeklyForecastView.currentTemp, stringBuilder10, "°");
            weeklyForecastView.tuesdayRange = stringBuilder10.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder11 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(weeklyForecastView.currentTemp, stringBuilder11, "-");
            AngleMath.appendHighFahrenheit(weeklyForecastView.currentTemp, stringBuilder11, "°");
            weeklyForecastView.wednesdayRange = stringBuilder11.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder12 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(weeklyForecastView.currentTemp, stringBuilder12, "-");
            AngleMath.appendHighFahrenheit(weeklyForecastView.currentTemp, stringBuilder12, "°");
            weeklyForecastView.thursdayRange = stringBuilder12.append(weeklyForecastView.suffix).toString();
            StringBuilder stringBuilder13 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(weeklyForecastView.currentTemp, stringBuilder13, "-");
            AngleMath.appendHighFahrenheit(weeklyForecastView.currentTemp, stringBuilder13, "°");
            weeklyForecastView.fridayRange = stringBuilder13.append(weeklyForecastView.suffix).toString();
        }
        // Triggers a redraw so the rebuilt strings appear.
        this.view.invalidate();
    }
}
