/*
 * Refreshes a WeatherWidget4 from its prefs object. It copies the city, condition, unit, and
 * current, min and max temperatures, labels the next four days, builds five temperature strings,
 * and then invalidates the view. The unit chooses between plain concatenation with Celsius-side
 * helpers and Fahrenheit-side helpers, and every string ends with the unit text.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/**
 * Copies the host's weather data into a WeatherWidget4 and builds its display strings.
 */
public final class SummaryTextRunnable implements Runnable {
    public final WeatherWidget4 view;

    public SummaryTextRunnable(WeatherWidget4 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The local view is the same object as the field, so writes through either one reach the
        // widget.
        WeatherWidget4 view = this.view;
        view.city = view.prefs.getTempCity();
        view.condition = view.prefs.getTempCondition();
        view.valueText = view.prefs.getTempUnit();
        view.forecastTemperature = view.prefs.getTempCurrent();
        view.minTemp = view.prefs.getTempMin();
        view.maxTemp = view.prefs.getTempMax();
        view.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        view.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        view.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        view.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        // Any case of C matches. Null or any other unit goes to the else branch, where a null unit
        // is appended as "null".
        if ("C".equalsIgnoreCase(view.valueText)) {
            // In Celsius, today and Monday are plain concatenation: current 7, min 12, max 20 and
            // unit "C" give "7°C" and "12-20°C".
            view.temperature = view.forecastTemperature + "°" + view.valueText;
            view.mondayTemp = view.minTemp + "-" + view.maxTemp + "°" + view.valueText;
            StringBuilder builder = new StringBuilder();
            // Tuesday to Thursday are built from forecastTemperature rather than from min and max:
            // the low helper with "-", the high helper with "°", then the unit, each in its own
            // builder.
            GeometryHelper.appendLowTemp(view.forecastTemperature, builder, "-");
            GeometryHelper.appendHighTemp(view.forecastTemperature, builder, "°");
            view.tuesdayTemp = builder.append(view.valueText).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.forecastTemperature, builder1, "-");
            GeometryHelper.appendHighTemp(view.forecastTemperature, builder1, "°");
            view.wednesdayTemp = builder1.append(view.valueText).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(view.forecastTemperature, builder2, "-");
            GeometryHelper.appendHighTemp(view.forecastTemperature, builder2, "°");
            view.thursdayTemp = builder2.append(view.valueText).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            // Here today and Monday go through the Fahrenheit helper, and Monday calls it twice:
            // once for min with "-" and once for max with "°".
            GeometryHelper.appendFahrenheit(view.forecastTemperature, builder, "°");
            view.temperature = builder.append(view.valueText).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendFahrenheit(view.minTemp, builder1, "-");
            GeometryHelper.appendFahrenheit(view.maxTemp, builder1, "°");
            view.mondayTemp = builder1.append(view.valueText).toString();
            StringBuilder builder2 = new StringBuilder();
            // The remaining days use the low and high Fahrenheit helpers on forecastTemperature,
            // in the same pattern as the Celsius branch.
            ViewHelper.appendLowFahrenheit(view.forecastTemperature, builder2, "-");
            AngleMath.appendHighFahrenheit(view.forecastTemperature, builder2, "°");
            view.tuesdayTemp = builder2.append(view.valueText).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.forecastTemperature, builder3, "-");
            AngleMath.appendHighFahrenheit(view.forecastTemperature, builder3, "°");
            view.wednesdayTemp = builder3.append(view.valueText).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.forecastTemperature, builder4, "-");
            AngleMath.appendHighFahrenheit(view.forecastTemperature, builder4, "°");
            view.thursdayTemp = builder4.append(view.valueText).toString();
        }

        // The redraw is requested after all the strings are set.
        this.view.invalidate();
    }
}
