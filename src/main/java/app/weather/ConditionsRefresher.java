package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/** Runnable that reloads and redraws the current conditions text. */
public final class ConditionsRefresher implements Runnable {
    public final PostRefreshTask host;

    public ConditionsRefresher(PostRefreshTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Fills labels for day offsets 1 to 3, then city, condition, unit, current, minimum and
        // maximum. Those are turned into text, and the task is invalidated.
        final PostRefreshTask task = this.host;
        task.mondayLabel = LauncherUtils.formatDay("EEE", 1);
        task.tuesdayLabel = LauncherUtils.formatDay("EEE", 2);
        task.wednesdayLabel = LauncherUtils.formatDay("EEE", 3);
        task.cityName = task.callback.getCityName();
        task.conditionText = task.callback.getConditionText();
        task.unitSuffix = task.callback.getTemperatureUnit();
        task.currentTemp = task.callback.getTemperature();
        int lowValue = task.callback.getMinTemperature();
        // The minimum is kept in dayWidth and the maximum in dayGap. The non-"C" branch reads them
        // back from these fields, so both assignments must stay before the if.
        task.dayWidth = lowValue;
        int highValue = task.callback.getMaxTemperature();
        task.dayGap = highValue;
        // A null or non-"C" unit goes to the else branch, where each value passes through an
        // appendConvertedValue helper.
        if ("C".equalsIgnoreCase(task.unitSuffix)) {
            // highTemp holds the current reading, lowHighMonday the minimum and lowHighTuesday the
            // maximum. For example, 7 with unit "C" gives "7°C".
            task.highTemp = task.currentTemp + "°" + task.unitSuffix;
            task.lowHighMonday = lowValue + "°" + task.unitSuffix;
            task.lowHighTuesday = highValue + "°" + task.unitSuffix;
            StringBuilder mondayBuilder = new StringBuilder();
            // All three day ranges are built from the current reading at both ends, not from the
            // minimum and maximum.
            AngleMath.appendValue(task.currentTemp, mondayBuilder, "-");
            GeometryHelper.appendValue(task.currentTemp, mondayBuilder, "°");
            task.rangeMonday = mondayBuilder.append(task.unitSuffix).toString();
            StringBuilder tuesdayBuilder = new StringBuilder();
            AngleMath.appendValue(task.currentTemp, tuesdayBuilder, "-");
            GeometryHelper.appendValue(task.currentTemp, tuesdayBuilder, "°");
            task.rangeTuesday = tuesdayBuilder.append(task.unitSuffix).toString();
            StringBuilder wednesdayBuilder = new StringBuilder();
            AngleMath.appendValue(task.currentTemp, wednesdayBuilder, "-");
            GeometryHelper.appendValue(task.currentTemp, wednesdayBuilder, "°");
            task.rangeWednesday = wednesdayBuilder.append(task.unitSuffix).toString();
        } else {
            StringBuilder highBuilder = new StringBuilder();
            GeometryHelper.appendConvertedValue(task.currentTemp, highBuilder, "°");
            task.highTemp = highBuilder.append(task.unitSuffix).toString();
            StringBuilder lowMondayBuilder = new StringBuilder();
            GeometryHelper.appendConvertedValue(task.dayWidth, lowMondayBuilder, "°");
            task.lowHighMonday = lowMondayBuilder.append(task.unitSuffix).toString();
            StringBuilder lowTuesdayBuilder = new StringBuilder();
            GeometryHelper.appendConvertedValue(task.dayGap, lowTuesdayBuilder, "°");
            task.lowHighTuesday = lowTuesdayBuilder.append(task.unitSuffix).toString();
            StringBuilder mondayBuilder = new StringBuilder();
            ViewHelper.appendConvertedValue(task.currentTemp, mondayBuilder, "-");
            AngleMath.appendConvertedValue(task.currentTemp, mondayBuilder, "°");
            task.rangeMonday = mondayBuilder.append(task.unitSuffix).toString();
            StringBuilder tuesdayBuilder = new StringBuilder();
            ViewHelper.appendConvertedValue(task.currentTemp, tuesdayBuilder, "-");
            AngleMath.appendConvertedValue(task.currentTemp, tuesdayBuilder, "°");
            task.rangeTuesday = tuesdayBuilder.append(task.unitSuffix).toString();
            StringBuilder wednesdayBuilder = new StringBuilder();
            ViewHelper.appendConvertedValue(task.currentTemp, wednesdayBuilder, "-");
            AngleMath.appendConvertedValue(task.currentTemp, wednesdayBuilder, "°");
            task.rangeWednesday = wednesdayBuilder.append(task.unitSuffix).toString();
        }
        // Runs after every text field is set, so the redraw never mixes old and new values.
        task.invalidate();
    }
}
