package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/**
 * Fills ForecastView3's labels and temperature strings from dataSource, then requests a redraw.
 */
public final class WeeklyForecastUpdater2 implements Runnable {
    public final ForecastView3 owner;

    public WeeklyForecastUpdater2(ForecastView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ForecastView3 view = this.owner;
        // The offsets run 1..6, from tomorrow to six days ahead. No label is produced for today.
        view.day1Label = LauncherUtils.formatDateOffset("EEE", 1);
        view.day2Label = LauncherUtils.formatDateOffset("EEE", 2);
        view.day3Label = LauncherUtils.formatDateOffset("EEE", 3);
        view.day4Label = LauncherUtils.formatDateOffset("EEE", 4);
        view.day5Label = LauncherUtils.formatDateOffset("EEE", 5);
        view.day6Label = LauncherUtils.formatDateOffset("EEE", 6);
        view.cityName = view.dataSource.getTempCity();
        view.condition = view.dataSource.getTempCondition();
        view.tempUnit = view.dataSource.getTempUnit();
        view.currentTemp = view.dataSource.getTempCurrent();
        // tempMin and tempMax come from the matching getters.
        view.tempMin = view.dataSource.getTempMin();
        view.tempMax = view.dataSource.getTempMax();

        // This is case-insensitive and null-tolerant. Any unit other than "C" or "c" uses the else
        // branch.
        if ("C".equalsIgnoreCase(view.tempUnit)) {
            // Example: currentTemp 7 and unit "C" give "7°C". minTempText is minLabel, a space,
            // then e.g. "5°C".
            view.currentTempText = view.currentTemp + "°" + view.tempUnit;
            view.minTempText = view.minLabel + " " + view.tempMin + "°" + view.tempUnit;
            view.maxTempText = view.maxLabel + " " + view.tempMax + "°" + view.tempUnit;

            // All six day strings are built by the same two calls on currentTemp, each with a
            // fresh builder.
            StringBuilder builder = new StringBuilder();
            AngleMath.appendSeparated(view.currentTemp, builder, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, builder, "°");
            view.day1TempText = builder.append(view.tempUnit).toString();

            StringBuilder builder1 = new StringBuilder();
            AngleMath.appendSeparated(view.currentTemp, builder1, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, builder1, "°");
            view.day2TempText = builder1.append(view.tempUnit).toString();

            StringBuilder builder2 = new StringBuilder();
            AngleMath.appendSeparated(view.currentTemp, builder2, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, builder2, "°");
            view.day3TempText = builder2.append(view.tempUnit).toString();

            StringBuilder builder3 = new StringBuilder();
            AngleMath.appendSeparated(view.currentTemp, builder3, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, builder3, "°");
            view.day4TempText = builder3.append(view.tempUnit).toString();

            StringBuilder builder4 = new StringBuilder();
            AngleMath.appendSeparated(view.currentTemp, builder4, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, builder4, "°");
            view.day5TempText = builder4.append(view.tempUnit).toString();

            StringBuilder builder5 = new StringBuilder();
            AngleMath.appendSeparated(view.currentTemp, builder5, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, builder5, "°");
            view.day6TempText = builder5.append(view.tempUnit).toString();
        } else {
            // This branch keeps the layout of the C branch, value followed by "°" and the unit,
            // but the value goes through appendFormattedInt.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFormattedInt(view.currentTemp, builder, "°");
            view.currentTempText = builder.append(view.tempUnit).toString();

            StringBuilder builder1 = new StringBuilder();
            // The label and the space are appended by hand so the result matches the C branch's
            // "label value°unit" shape.
            builder1.append(view.minLabel);
            builder1.append(" ");
            GeometryHelper.appendFormattedInt(view.tempMin, builder1, "°");
            view.minTempText = builder1.append(view.tempUnit).toString();

            StringBuilder builder2 = new StringBuilder();
            builder2.append(view.maxLabel);
            builder2.append(" ");
            GeometryHelper.appendFormattedInt(view.tempMax, builder2, "°");
            view.maxTempText = builder2.append(view.tempUnit).toString();

            StringBuilder builder3 = new StringBuilder();
            // The day strings again derive only from currentTemp, through a different helper pair
            // than the C branch.
            ViewHelper.appendFormattedTime(view.currentTemp, builder3, "-");
            AngleMath.appendDegrees(view.currentTemp, builder3, "°");
            view.day1TempText = builder3.append(view.tempUnit).toString();

            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, builder4, "-");
            AngleMath.appendDegrees(view.currentTemp, builder4, "°");
            view.day2TempText = builder4.append(view.tempUnit).toString();

            StringBuilder builder5 = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, builder5, "-");
            AngleMath.appendDegrees(view.currentTemp, builder5, "°");
            view.day3TempText = builder5.append(view.tempUnit).toString();

            StringBuilder builder6 = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, builder6, "-");
            AngleMath.appendDegrees(view.currentTemp, builder6, "°");
            view.day4TempText = builder6.append(view.tempUnit).toString();

            StringBuilder builder7 = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, builder7, "-");
            AngleMath.appendDegrees(view.currentTemp, builder7, "°");
            view.day5TempText = builder7.append(view.tempUnit).toString();

            StringBuilder builder8 = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, builder8, "-");
            AngleMath.appendDegrees(view.currentTemp, builder8, "°");
            view.day6TempText = builder8.append(view.tempUnit).toString();
        }

        // Redraw after every text field is assigned.
        view.invalidate();
    }
}
