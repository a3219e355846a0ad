/*
 * Runnable that refreshes a ForecastView from its prefs. It copies city, condition, unit and
 * current temperature, and sets six day labels from formatDateOffset with the "EEE" pattern. It
 * then fills the headline and six range strings in a Celsius or non-Celsius branch chosen by the
 * unit; the two branches differ only in which helpers they call. invalidate runs last, so the view
 * redraws after every field is assigned.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeeklyLayoutUpdater implements Runnable {
    public final ForecastView owner;

    public WeeklyLayoutUpdater(ForecastView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // forecastView is a local alias of owner, so writes through either one reach the same
        // view.
        ForecastView forecastView = owner;
        // city, condition and unitC are plain copies of the prefs values. Of these, only unitC
        // affects which branch is taken below.
        forecastView.currentCity = forecastView.prefs.getTempCity();
        forecastView.condition = forecastView.prefs.getTempCondition();
        forecastView.unitC = forecastView.prefs.getTempUnit();
        // currentTemp receives the current temperature. Every range below is built from it.
        forecastView.currentTemp = forecastView.prefs.getTempCurrent();
        forecastView.dayOffOne = LauncherUtils.formatDateOffset("EEE", 1);
        forecastView.dayOffTwo = LauncherUtils.formatDateOffset("EEE", 2);
        // dayTwo, dayThree and dayFour take offsets 3, 4 and 5.
        forecastView.dayTwo = LauncherUtils.formatDateOffset("EEE", 3);
        forecastView.dayThree = LauncherUtils.formatDateOffset("EEE", 4);
        forecastView.dayFour = LauncherUtils.formatDateOffset("EEE", 5);
        // dayFive uses offset 0, while the other five labels use offsets 1 to 5.
        forecastView.dayFive = LauncherUtils.formatDateOffset("EEE", 0);
        // unitC must be assigned before this check. A null or unknown unit falls into the
        // non-Celsius branch.
        if ("C".equalsIgnoreCase(forecastView.unitC)) {
            // Celsius ranges pair GeometryHelper.appendLowTemp with appendHighTemp. The dash is
            // passed to the first call and the degree sign to the second, and unitC is appended
            // after both.
            StringBuilder sb = new StringBuilder();
            // The Celsius headline is read from the prefs by appendCurrentTemp. The other branch
            // uses appendCurrentFahrenheit.
            ViewHelper.appendCurrentTemp(forecastView.prefs, sb, "°");
            // currentTemperature is the helper's text followed by unitC as read. A unit of "c"
            // therefore shows in lower case even though it selected the Celsius branch.
            forecastView.currentTemperature = sb.append(forecastView.unitC).toString();
            // Each range starts from a fresh StringBuilder, because reusing the previous one would
            // carry the earlier day's text into the next.
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastView.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(forecastView.currentTemp, sb, "°");
            // Both branches fill the fields in the order DayFive, DayOffOne, DayOffTwo, DayOne,
            // DayTwo, DayThree. All six take identical inputs, so any difference between them
            // comes from the helpers alone.
            forecastView.temperatureDayFive = sb.append(forecastView.unitC).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastView.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(forecastView.currentTemp, sb, "°");
            forecastView.temperatureDayOffOne = sb.append(forecastView.unitC).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastView.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(forecastView.currentTemp, sb, "°");
            forecastView.temperatureDayOffTwo = sb.append(forecastView.unitC).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastView.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(forecastView.currentTemp, sb, "°");
            forecastView.temperatureDayOne = sb.append(forecastView.unitC).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastView.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(forecastView.currentTemp, sb, "°");
            forecastView.temperatureDayTwo = sb.append(forecastView.unitC).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastView.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(forecastView.currentTemp, sb, "°");
            forecastView.temperatureDayThree = sb.append(forecastView.unitC).toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(forecastView.prefs, sb2, "°");
            forecastView.currentTemperature = sb2.append(forecastView.unitC).toString();
            sb2 = new StringBuilder();
            // Non-Celsius ranges use appendLowFahrenheit then appendHighFahrenheit on the same
            // temperature, and each ends with unitC.
            ViewHelper.appendLowFahrenheit(forecastView.currentTemp, sb2, "-");
            AngleMath.appendHighFahrenheit(forecastView.currentTemp, sb2, "°");
            forecastView.temperatureDayFive = sb2.append(forecastView.unitC).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(forecastView.currentTemp, sb2, "-");
            AngleMath.appendHighFahrenheit(forecastView.currentTemp, sb2, "°");
            forecastView.temperatureDayOffOne = sb2.append(forecastView.unitC).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(forecastView.currentTemp, sb2, "-");
            AngleMath.appendHighFahrenheit(forecastView.currentTemp, sb2, "°");
            forecastView.temperatureDayOffTwo = sb2.append(forecastView.unitC).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(forecastView.currentTemp, sb2, "-");
            AngleMath.appendHighFahrenheit(forecastView.currentTemp, sb2, "°");
            forecastView.temperatureDayOne = sb2.append(forecastView.unitC).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(forecastView.currentTemp, sb2, "-");
            AngleMath.appendHighFahrenheit(forecastView.currentTemp, sb2, "°");
            forecastView.temperatureDayTwo = sb2.append(forecastView.unitC).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(forecastView.currentTemp, sb2, "-");
            AngleMath.appendHighFahrenheit(forecastView.currentTemp, sb2, "°");
            forecastView.temperatureDayThree = sb2.append(forecastView.unitC).toString();
        }
        owner.invalidate();
    }
}
