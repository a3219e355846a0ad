/*
 * Fills a ForecastView7's text fields from its listener and then asks it to redraw. It sets five
 * day names, the location, condition and unit, and then the current, minimum, maximum and five
 * daily range strings. The unit decides which formatters build the temperatures, and every
 * temperature string ends with "°" and the unit. All fields are written in one pass before the
 * single invalidate at the end.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class WeatherDataUpdater implements Runnable {
    public final ForecastView7 data;

    public WeatherDataUpdater(ForecastView7 forecastView1) {
        data = forecastView1;
    }

    @Override
    public void run() {
        // Offsets 1 to 5 name the next five days, one for each forecast slot.
        data.mondayDay = LauncherUtils.formatDateOffset("EEE", 1);
        data.tuesdayDay = LauncherUtils.formatDateOffset("EEE", 2);
        data.wednesdayDay = LauncherUtils.formatDateOffset("EEE", 3);
        data.thursdayDay = LauncherUtils.formatDateOffset("EEE", 4);
        data.fridayDay = LauncherUtils.formatDateOffset("EEE", 5);
        data.currentLocation = data.listener.getTempCity();
        data.conditionLine = data.listener.getTempCondition();
        data.tempUnit = data.listener.getTempUnit();
        // Only the current temperature feeds the daily ranges; min and max are used only for
        // minTemp and maxTemp.
        int totalTemperature = data.listener.getTempCurrent();
        int minTemperature = data.listener.getTempMin();
        int maxTemperature = data.listener.getTempMax();
        // equalsIgnoreCase also accepts "c". Any other unit, including a null one, takes this
        // first branch.
        if (!"C".equalsIgnoreCase(data.tempUnit)) {
            // Each day calls the two offset helpers afresh on the same current value. Each result
            // goes through toFahrenheit, and the two are joined with "-", so the five days can
            // differ from one another.
            data.mondayTemp = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.tempUnit;
            data.tuesdayTemp = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.tempUnit;
            data.wednesdayTemp = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.tempUnit;
            data.thursdayTemp = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.tempUnit;
            data.fridayTemp = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.tempUnit;
            StringBuilder builder = new StringBuilder();
            // Current, min and max each go through appendFahrenheit into their own builder, and
            // the unit is appended afterwards.
            GeometryHelper.appendFahrenheit(totalTemperature, builder, "°");
            data.currentTemp = builder.append(data.tempUnit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendFahrenheit(minTemperature, builder1, "°");
            data.minTemp = builder1.append(data.tempUnit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendFahrenheit(maxTemperature, builder2, "°");
            data.maxTemp = builder2.append(data.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            // Here both ends of every range are totalTemperature, passed to appendTempRange with
            // "-" between them and "°" after.
            ViewUtils.appendTempRange(totalTemperature, builder, "-", totalTemperature, "°");
            data.mondayTemp = builder.append(data.tempUnit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewUtils.appendTempRange(totalTemperature, builder1, "-", totalTemperature, "°");
            data.tuesdayTemp = builder1.append(data.tempUnit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewUtils.appendTempRange(totalTemperature, builder2, "-", totalTemperature, "°");
            data.wednesdayTemp = builder2.append(data.tempUnit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewUtils.appendTempRange(totalTemperature, builder3, "-", totalTemperature, "°");
            data.thursdayTemp = builder3.append(data.tempUnit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewUtils.appendTempRange(totalTemperature, builder4, "-", totalTemperature, "°");
            data.fridayTemp = builder4.append(data.tempUnit).toString();
            // newBuilderWith starts a builder from the value followed by "°", and the unit is then
            // appended.
            data.currentTemp = WaveMath.newBuilderWith(totalTemperature, "°").append(data.tempUnit).toString();
            data.minTemp = WaveMath.newBuilderWith(minTemperature, "°").append(data.tempUnit).toString();
            data.maxTemp = WaveMath.newBuilderWith(maxTemperature, "°").append(data.tempUnit).toString();
        }

        // Invalidate comes last so the next draw sees the complete set of new strings, never a mix
        // of old and new.
        data.invalidate();
    }
}
