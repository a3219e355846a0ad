package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Fills ForecastView with today's reading plus weekday labels and ranges, then repaints.
 */
public final class WeeklyLayoutUpdater implements Runnable {
    public final ForecastView owner;

    public WeeklyLayoutUpdater(ForecastView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ForecastView forecastView = owner;
        forecastView.city = forecastView.callback.getCityName();
        forecastView.condition = forecastView.callback.getTempCondition();
        forecastView.degreeSuffix = forecastView.callback.getTempUnit();
        // isReady receives the current temperature. Every range below is built from it.
        forecastView.isReady = forecastView.callback.getTempCurrent();
        forecastView.dayMon = LauncherUtils.formatDateOffset("EEE", 1);
        forecastView.dayTue = LauncherUtils.formatDateOffset("EEE", 2);
        forecastView.dayWed = LauncherUtils.formatDateOffset("EEE", 3);
        forecastView.dayThu = LauncherUtils.formatDateOffset("EEE", 4);
        forecastView.dayFri = LauncherUtils.formatDateOffset("EEE", 5);
        // daySun uses offset 0, while the other five labels use offsets 1 to 5.
        forecastView.daySun = LauncherUtils.formatDateOffset("EEE", 0);
        // degreeSuffix must be assigned before this check. A null or unknown unit falls into the
        // non-Celsius branch.
        if ("C".equalsIgnoreCase(forecastView.degreeSuffix)) {
            StringBuilder sb = new StringBuilder();
            // The Celsius headline is read from the prefs by appendFromSource. The other branch
            // uses appendConfigValue.
            ViewHelper.appendFromSource(forecastView.callback, sb, "°");
            forecastView.temperature = sb.append(forecastView.degreeSuffix).toString();
            sb = new StringBuilder();
            // Each Celsius range is a separator step followed by a formatted value, both taken
            // from the same temperature. The six strings are rebuilt in the same order.
            AngleMath.appendSeparator(forecastView.isReady, sb, "-");
            GeometryHelper.appendFormattedFloat(forecastView.isReady, sb, "°");
            forecastView.tempSun = sb.append(forecastView.degreeSuffix).toString();
            sb = new StringBuilder();
            AngleMath.appendSeparator(forecastView.isReady, sb, "-");
            GeometryHelper.appendFormattedFloat(forecastView.isReady, sb, "°");
            forecastView.tempMon = sb.append(forecastView.degreeSuffix).toString();
            sb = new StringBuilder();
            AngleMath.appendSeparator(forecastView.isReady, sb, "-");
            GeometryHelper.appendFormattedFloat(forecastView.isReady, sb, "°");
            forecastView.tempTue = sb.append(forecastView.degreeSuffix).toString();
            sb = new StringBuilder();
            AngleMath.appendSeparator(forecastView.isReady, sb, "-");
            GeometryHelper.appendFormattedFloat(forecastView.isReady, sb, "°");
            forecastView.tempWed = sb.append(forecastView.degreeSuffix).toString();
            sb = new StringBuilder();
            AngleMath.appendSeparator(forecastView.isReady, sb, "-");
            GeometryHelper.appendFormattedFloat(forecastView.isReady, sb, "°");
            forecastView.tempThu = sb.append(forecastView.degreeSuffix).toString();
            sb = new StringBuilder();
            AngleMath.appendSeparator(forecastView.isReady, sb, "-");
            GeometryHelper.appendFormattedFloat(forecastView.isReady, sb, "°");
            forecastView.tempFri = sb.append(forecastView.degreeSuffix).toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            ViewUtils.appendConfigValue(forecastView.callback, sb2, "°");
            forecastView.temperature = sb2.append(forecastView.degreeSuffix).toString();
            sb2 = new StringBuilder();
            // Non-Celsius ranges use appendFormattedTime then appendSuffix on the same
            // temperature, and each ends with degreeSuffix.
            ViewHelper.appendFormattedTime(forecastView.isReady, sb2, "-");
            AngleMath.appendSuffix(forecastView.isReady, sb2, "°");
            forecastView.tempSun = sb2.append(forecastView.degreeSuffix).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendFormattedTime(forecastView.isReady, sb2, "-");
            AngleMath.appendSuffix(forecastView.isReady, sb2, "°");
            forecastView.tempMon = sb2.append(forecastView.degreeSuffix).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendFormattedTime(forecastView.isReady, sb2, "-");
            AngleMath.appendSuffix(forecastView.isReady, sb2, "°");
            forecastView.tempTue = sb2.append(forecastView.degreeSuffix).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendFormattedTime(forecastView.isReady, sb2, "-");
            AngleMath.appendSuffix(forecastView.isReady, sb2, "°");
            forecastView.tempWed = sb2.append(forecastView.degreeSuffix).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendFormattedTime(forecastView.isReady, sb2, "-");
            AngleMath.appendSuffix(forecastView.isReady, sb2, "°");
            forecastView.tempThu = sb2.append(forecastView.degreeSuffix).toString();
            sb2 = new StringBuilder();
            ViewHelper.appendFormattedTime(forecastView.isReady, sb2, "-");
            AngleMath.appendSuffix(forecastView.isReady, sb2, "°");
            forecastView.tempFri = sb2.append(forecastView.degreeSuffix).toString();
        }
        owner.invalidate();
    }
}
