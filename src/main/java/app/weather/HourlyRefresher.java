package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/** Runnable that reloads the weather text fields of the host view and redraws it. */
public final class HourlyRefresher implements Runnable {
    public final PostRefreshTask2 host;

    public HourlyRefresher(PostRefreshTask2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        final PostRefreshTask2 task = this.host;
        task.cityName = task.callback.getCityName();
        task.conditionText = task.callback.getConditionText();
        task.unitCode = task.callback.getTemperatureUnit();
        task.rawTemp = task.callback.getTemperature();
        int lowValue = task.callback.getMinTemperature();
        // tickIndex holds the minimum and tickCount the maximum. The non-"C" branch reads them
        // back from these fields.
        task.tickIndex = lowValue;
        int highValue = task.callback.getMaxTemperature();
        task.tickCount = highValue;
        // Day offsets here start at 0, whereas the other refreshers start at 1.
        task.mondayLabel = LauncherUtils.formatDay("EEE", 0);
        task.tuesdayLabel = LauncherUtils.formatDay("EEE", 1);
        if ("C".equalsIgnoreCase(task.unitCode)) {
            task.currentTempText = task.rawTemp + "°" + task.unitCode;
            // Minimum and maximum share one unit suffix. For example, 3 and 9 in "C" give "3-9°C".
            task.lowLabel = lowValue + "-" + highValue + "°" + task.unitCode;
            StringBuilder highBuilder = new StringBuilder();
            AngleMath.appendValue(task.rawTemp, highBuilder, "-");
            GeometryHelper.appendValue(task.rawTemp, highBuilder, "°");
            task.highLabel = highBuilder.append(task.unitCode).toString();
        } else {
            // rawTemp is overwritten with the converted value, so after a non-"C" run the field no
            // longer holds the callback's reading.
            task.rawTemp = LauncherUtils.convertTemperature(task.rawTemp);
            task.currentTempText = task.rawTemp + "°" + task.unitCode;
            StringBuilder lowBuilder = new StringBuilder();
            GeometryHelper.appendConvertedValue(task.tickIndex, lowBuilder, "-");
            GeometryHelper.appendConvertedValue(task.tickCount, lowBuilder, "°");
            task.lowLabel = lowBuilder.append(task.unitCode).toString();
            StringBuilder highBuilder = new StringBuilder();
            ViewHelper.appendConvertedValue(task.rawTemp, highBuilder, "-");
            AngleMath.appendConvertedValue(task.rawTemp, highBuilder, "°");
            task.highLabel = highBuilder.append(task.unitCode).toString();
        }
        task.invalidate();
    }
}
