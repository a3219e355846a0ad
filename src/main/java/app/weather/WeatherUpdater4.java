/*
 * Loads a WeatherGraphView's fields from its callback: city, condition, unit, current, min and max
 * temperature. It then builds four weekday labels and four range labels plus the current
 * temperature text. Range 1 spans minTemp to maxTemp. Ranges 2 to 4 each span a value below
 * currentTempValue to a value above it, each from separate helper calls. A "C" unit stores the
 * values as they are, and any other unit, including null, converts every stored number through
 * toFahrenheit. The final invalidate redraws the view with the new fields.
 */
package app.weather;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherUpdater4 implements Runnable {

    public WeatherUpdater4(WeatherGraphView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // All callback values are read before the branch, because both branches derive their
        // numbers from minTemp, maxTemp and currentTemp.
        view.cityName = view.callback.getTempCity();
        view.condition = view.callback.getTempCondition();
        view.unit = view.callback.getTempUnit();
        view.currentTempValue = view.callback.getTempCurrent();
        view.minTemp = view.callback.getTempMin();
        view.maxTemp = view.callback.getTempMax();
        // The weekday labels use the EEE pattern with offsets 0 to 3.
        view.dayLabel1 = LauncherUtils.formatDateOffset("EEE", 0);
        view.dayLabel2 = LauncherUtils.formatDateOffset("EEE", 1);
        view.dayLabel3 = LauncherUtils.formatDateOffset("EEE", 2);
        view.dayLabel4 = LauncherUtils.formatDateOffset("EEE", 3);
        // "C".equalsIgnoreCase returns false for null, so an unset unit takes the Fahrenheit
        // branch.
        if ("C".equalsIgnoreCase(view.unit)) {
            StringBuilder tempBuilder = new StringBuilder();
            AppPrefs callback = view.callback;
            ViewHelper.appendCurrentTemp(callback, tempBuilder, "\u00B0");
            tempBuilder.append(view.unit);
            view.currentTemp = tempBuilder.toString();
            // Range 1 pairs minTemp with maxTemp. Ranges 2 to 4 each make their own
            // helper call on currentTempValue rather than reusing one result.
            view.highTemp1 = view.minTemp;
            view.lowTemp1 = LauncherUtils.subtractRandomOffset(view.currentTempValue);
            view.highTemp2 = LauncherUtils.subtractRandomOffset(view.currentTempValue);
            view.lowTemp2 = LauncherUtils.subtractRandomOffset(view.currentTempValue);
            view.scaleHigh1 = view.maxTemp;
            view.scaleLow1 = LauncherUtils.addRandomOffset(view.currentTempValue);
            view.scaleHigh2 = LauncherUtils.addRandomOffset(view.currentTempValue);
            view.scaleLow2 = LauncherUtils.addRandomOffset(view.currentTempValue);
            StringBuilder range1 = new StringBuilder();
            // Labels join the two numbers with a bare hyphen. For example, minTemp 5, maxTemp 12
            // and unit C give "5-12°C".
            range1.append(view.highTemp1).append("-");
            range1.append(view.scaleHigh1);
            range1.append("\u00B0").append(view.unit);
            view.rangeLabel1 = range1.toString();
            StringBuilder range2 = new StringBuilder();
            range2.append(view.lowTemp1).append("-");
            range2.append(view.scaleLow1);
            range2.append("\u00B0").append(view.unit);
            view.rangeLabel2 = range2.toString();
            StringBuilder range3 = new StringBuilder();
            range3.append(view.highTemp2).append("-");
            range3.append(view.scaleHigh2);
            range3.append("\u00B0").append(view.unit);
            view.rangeLabel3 = range3.toString();
            StringBuilder range4 = new StringBuilder();
            range4.append(view.lowTemp2).append("-");
            range4.append(view.scaleLow2);
            range4.append("\u00B0").append(view.unit);
            view.rangeLabel4 = range4.toString();
        } else {
            // This has the same layout as the Celsius branch, but every value passes through
            // toFahrenheit before it is stored and shown.
            view.highTemp1 = LauncherUtils.toFahrenheit(view.minTemp);
            // The offset is applied to the unconverted currentTempValue first, and only the result
            // is converted.
            view.lowTemp1 = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(view.currentTempValue));
            view.highTemp2 = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(view.currentTempValue));
            view.lowTemp2 = LauncherUtils.toFahrenheit(LauncherUtils.subtractRandomOffset(view.currentTempValue));
            view.scaleHigh1 = LauncherUtils.toFahrenheit(view.maxTemp);
            view.scaleLow1 = LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(view.currentTempValue));
            view.scaleHigh2 = LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(view.currentTempValue));
            view.scaleLow2 = LauncherUtils.toFahrenheit(LauncherUtils.addRandomOffset(view.currentTempValue));
            StringBuilder range1 = new StringBuilder();
            range1.append(view.highTemp1).append("-");
            range1.append(view.scaleHigh1);
            range1.append("\u00B0").append(view.unit);
            view.rangeLabel1 = range1.toString();
            StringBuilder range2 = new StringBuilder();
            range2.append(view.lowTemp1).append("-");
            range2.append(view.scaleLow1);
            range2.append("\u00B0").append(view.unit);
            view.rangeLabel2 = range2.toString();
            StringBuilder range3 = new StringBuilder();
            range3.append(view.highTemp2).append("-");
            range3.append(view.scaleHigh2);
            range3.append("\u00B0").append(view.unit);
            view.rangeLabel3 = range3.toString();
            StringBuilder range4 = new StringBuilder();
            range4.append(view.lowTemp2).append("-");
            range4.append(view.scaleLow2);
            range4.append("\u00B0").append(view.unit);
            view.rangeLabel4 = range4.toString();
            // currentTemp is built last in this branch but first in the Celsius one. The order has
            // no effect because the helper reads the callback rather than the fields set above.
            StringBuilder tempBuilder = new StringBuilder();
            AppPrefs callback = view.callback;
            ViewUtils.appendCurrentFahrenheit(callback, tempBuilder, "\u00B0");
            tempBuilder.append(view.unit);
            view.currentTemp = tempBuilder.toString();
        }
        view.invalidate();
    }

    public final WeatherGraphView view;
}
