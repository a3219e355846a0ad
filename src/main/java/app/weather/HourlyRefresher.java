/*
 * Refreshes the weather strings of a GaugeView3 from its callback and requests a redraw. It reads
 * city, condition, unit and the current, minimum and maximum values into the host, and sets two
 * day labels for offsets 0 and 1. It then formats the current-temperature and range labels
 * according to the unit. The minimum and maximum are stored in the host's tickIndex and tickCount
 * fields, so after each run those fields hold temperatures.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/** Runnable that reloads the weather text fields of the host view and redraws it. */
public final class HourlyRefresher implements Runnable {
    public final GaugeView3 host;

    public HourlyRefresher(GaugeView3 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        final GaugeView3 task = this.host;
        task.cityName = task.callback.getTempCity();
        task.conditionText = task.callback.getTempCondition();
        task.unitCode = task.callback.getTempUnit();
        task.rawTemp = task.callback.getTempCurrent();
        int lowValue = task.callback.getTempMin();
        task.tickIndex = lowValue;
        int highValue = task.callback.getTempMax();
        task.tickCount = highValue;
        task.mondayLabel = LauncherUtils.formatDateOffset("EEE", 0);
        task.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        // Celsius is matched case-insensitively, and a null unit falls to the else branch. With a
        // minimum of 12 and a maximum of 19, lowLabel becomes "12-19°C".
        if ("C".equalsIgnoreCase(task.unitCode)) {
            task.currentTempText = task.rawTemp + "°" + task.unitCode;
            task.lowLabel = lowValue + "-" + highValue + "°" + task.unitCode;
            StringBuilder highBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(task.rawTemp, highBuilder, "-");
            GeometryHelper.appendHighTemp(task.rawTemp, highBuilder, "°");
            task.highLabel = highBuilder.append(task.unitCode).toString();
        } else {
            // rawTemp is overwritten with the converted value, so after this branch the host no
            // longer holds the callback's raw reading. The two lines further down that need the
            // raw value fetch it again from the callback.
            task.rawTemp = LauncherUtils.toFahrenheit(task.rawTemp);
            task.currentTempText = task.rawTemp + "°" + task.unitCode;
            StringBuilder lowBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(task.tickIndex, lowBuilder, "-");
            GeometryHelper.appendFahrenheit(task.tickCount, lowBuilder, "°");
            task.lowLabel = lowBuilder.append(task.unitCode).toString();
            StringBuilder highBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(task.callback.getTempCurrent(), highBuilder, "-");
            AngleMath.appendHighFahrenheit(task.callback.getTempCurrent(), highBuilder, "°");
            task.highLabel = highBuilder.append(task.unitCode).toString();
        }
        // Requested only after all labels are set, so the redraw sees the complete new set.
        task.invalidate();
    }
}
