package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Fills WeatherWidget3's text fields from dataSource, then requests one redraw.
 */
public final class TextForecastUpdater implements Runnable {

    public final WeatherWidget3 owner;

    public TextForecastUpdater(WeatherWidget3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.city = owner.dataSource.getCityName();
        owner.condition = owner.dataSource.getTempCondition();
        owner.tempUnit = owner.dataSource.getTempUnit();
        owner.mainTemp = owner.dataSource.getTempCurrent();
        owner.dayMaxTemp = owner.dataSource.getTempMin();
        owner.dayMinTemp = owner.dataSource.getTempMax();
        // "EEE" yields an abbreviated weekday name. The offsets run 0..4, from today to four days
        // ahead, whatever weekday the field names suggest.
        owner.dayMon = LauncherUtils.formatDateOffset("EEE", 0);
        owner.dayWed = LauncherUtils.formatDateOffset("EEE", 1);
        owner.dayFri = LauncherUtils.formatDateOffset("EEE", 2);
        owner.daySat = LauncherUtils.formatDateOffset("EEE", 3);
        owner.daySun = LauncherUtils.formatDateOffset("EEE", 4);

        // The comparison ignores case and is null-tolerant. Any unit other than "C" or "c",
        // including null, takes the else branch.
        if ("C".equalsIgnoreCase(owner.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendFromSource(owner.dataSource, builder, "°");
            owner.currentTemp = builder.append(owner.tempUnit).toString();

            // Example: dayMaxTemp 5, dayMinTemp 10 and unit "C" give "5-10°C".
            owner.day1Temp = owner.dayMaxTemp + "-" + owner.dayMinTemp + "°" + owner.tempUnit;

            StringBuilder builder1 = new StringBuilder();
            // day2Temp through day5Temp are built by the same two calls on mainTemp alone, each
            // with its own builder.
            AngleMath.appendSeparated(owner.mainTemp, builder1, "-");
            GeometryHelper.appendFormattedFloat(owner.mainTemp, builder1, "°");
            owner.day2Temp = builder1.append(owner.tempUnit).toString();

            StringBuilder builder2 = new StringBuilder();
            AngleMath.appendSeparated(owner.mainTemp, builder2, "-");
            GeometryHelper.appendFormattedFloat(owner.mainTemp, builder2, "°");
            owner.day3Temp = builder2.append(owner.tempUnit).toString();

            StringBuilder builder3 = new StringBuilder();
            AngleMath.appendSeparated(owner.mainTemp, builder3, "-");
            GeometryHelper.appendFormattedFloat(owner.mainTemp, builder3, "°");
            owner.day4Temp = builder3.append(owner.tempUnit).toString();

            StringBuilder builder4 = new StringBuilder();
            AngleMath.appendSeparated(owner.mainTemp, builder4, "-");
            GeometryHelper.appendFormattedFloat(owner.mainTemp, builder4, "°");
            owner.day5Temp = builder4.append(owner.tempUnit).toString();

        } else {

            // This branch uses a different helper pair. The order of the blocks doesn't matter
            // because no builder is shared.
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFormattedInt(owner.dayMaxTemp, builder, "-");
            GeometryHelper.appendFormattedInt(owner.dayMinTemp, builder, "°");
            owner.day1Temp = builder.append(owner.tempUnit).toString();

            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendFormattedTime(owner.mainTemp, builder1, "-");
            AngleMath.appendDegrees(owner.mainTemp, builder1, "°");
            owner.day2Temp = builder1.append(owner.tempUnit).toString();

            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendFormattedTime(owner.mainTemp, builder2, "-");
            AngleMath.appendDegrees(owner.mainTemp, builder2, "°");
            owner.day3Temp = builder2.append(owner.tempUnit).toString();

            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendFormattedTime(owner.mainTemp, builder3, "-");
            AngleMath.appendDegrees(owner.mainTemp, builder3, "°");
            owner.day4Temp = builder3.append(owner.tempUnit).toString();

            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendFormattedTime(owner.mainTemp, builder4, "-");
            AngleMath.appendDegrees(owner.mainTemp, builder4, "°");
            owner.day5Temp = builder4.append(owner.tempUnit).toString();

            StringBuilder builder5 = new StringBuilder();
            ViewUtils.appendConfigValue(owner.dataSource, builder5, "°");
            owner.currentTemp = builder5.append(owner.tempUnit).toString();
        }

        // The redraw is requested only after every field is assigned, so one frame never mixes old
        // and new values.
        owner.invalidate();
    }
}
