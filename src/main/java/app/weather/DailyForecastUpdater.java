/*
 * Runnable that fills a ForecastCard's text fields and then asks the card to redraw. It sets six
 * day labels from formatDateOffset with the "EEE" pattern at offsets 1 to 6, copies city,
 * condition and unit from the callback, and reads the current temperature once. The unit picks the
 * branch: Celsius builds the headline and six ranges with the WaveMath and ViewUtils helpers, and
 * any other unit builds them through toFahrenheit. invalidate runs last, so the card draws only
 * after every field is assigned.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class DailyForecastUpdater implements Runnable {
    public final ForecastCard owner;

    public DailyForecastUpdater(ForecastCard owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ForecastCard forecastView = owner;
        String formatDate;
        int intValue2;
        // mondayLabel gets offset 1 and saturdayLabel gets offset 6. The stored text depends only
        // on the offset passed, not on the field it lands in.
        formatDate = LauncherUtils.formatDateOffset("EEE", 1);
        forecastView.mondayLabel = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 2);
        forecastView.tuesdayLabel = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 3);
        forecastView.wednesdayLabel = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 4);
        forecastView.thursdayLabel = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 5);
        forecastView.fridayLabel = formatDate;
        formatDate = LauncherUtils.formatDateOffset("EEE", 6);
        forecastView.saturdayLabel = formatDate;
        formatDate = forecastView.callback.getTempCity();
        forecastView.city = formatDate;
        formatDate = forecastView.callback.getTempCondition();
        forecastView.condition = formatDate;
        formatDate = forecastView.callback.getTempUnit();
        forecastView.unit = formatDate;
        // The current temperature is read once into intValue2, so the headline and all six ranges
        // in either branch start from the same reading.
        intValue2 = forecastView.callback.getTempCurrent();
        // The check reads owner.unit, which is the same object as forecastView, so it sees the
        // unit assigned just above. Null or any unit other than C or c takes the Fahrenheit
        // branch.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder sb = WaveMath.newBuilderWith(intValue2, "°");
            forecastView.temperature = sb.append(owner.unit).toString();
            // Each range gets a fresh StringBuilder, because reusing sb would put the previous
            // day's text in front of the next range.
            sb = new StringBuilder();
            // In Celsius each range takes a random offset below and above the current value, so
            // the six ranges differ.
            ViewUtils.appendTempRange(intValue2, sb, "-", intValue2, "°");
            forecastView.mondayRange = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            ViewUtils.appendTempRange(intValue2, sb, "-", intValue2, "°");
            forecastView.tuesdayRange = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            ViewUtils.appendTempRange(intValue2, sb, "-", intValue2, "°");
            forecastView.wednesdayRange = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            ViewUtils.appendTempRange(intValue2, sb, "-", intValue2, "°");
            forecastView.thursdayRange = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            ViewUtils.appendTempRange(intValue2, sb, "-", intValue2, "°");
            forecastView.fridayRange = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            ViewUtils.appendTempRange(intValue2, sb, "-", intValue2, "°");
            forecastView.saturdayRange = sb.append(owner.unit).toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            // The Fahrenheit headline is built by GeometryHelper.appendFahrenheit from intValue2,
            // and the unit is appended after it.
            GeometryHelper.appendFahrenheit(intValue2, sb2, "°");
            forecastView.temperature = sb2.append(owner.unit).toString();
            // In the other branch each bound goes through subtract/addRandomOffset and then
            // toFahrenheit. These calls repeat for every day, so the six ranges are computed
            // independently.
            formatDate = (LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(intValue2))) +
                    "-" +
                    (LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(intValue2))) +
                    "°" +
                    owner.unit;
            forecastView.mondayRange = formatDate;
            formatDate = (LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(intValue2))) + "-" + (LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(intValue2))) + "°" + owner.unit;
            forecastView.tuesdayRange = formatDate;
            formatDate = (LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(intValue2))) + "-" + (LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(intValue2))) + "°" + owner.unit;
            forecastView.wednesdayRange = formatDate;
            formatDate = (LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(intValue2))) + "-" + (LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(intValue2))) + "°" + owner.unit;
            forecastView.thursdayRange = formatDate;
            formatDate = (LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(intValue2))) + "-" + (LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(intValue2))) + "°" + owner.unit;
            forecastView.fridayRange = formatDate;
            formatDate = (LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(intValue2))) + "-" + (LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(intValue2))) + "°" + owner.unit;
            forecastView.saturdayRange = formatDate;
        }
        owner.invalidate();
    }
}
