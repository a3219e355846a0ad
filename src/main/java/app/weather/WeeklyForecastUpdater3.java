package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Fills the forecast view with city, condition, unit and the current, minimum and maximum
 * temperatures. It also sets five day names and the derived temperature labels, then redraws.
 */
public final class WeeklyForecastUpdater3
implements Runnable {
    public final WeeklyForecastView view;

    public WeeklyForecastUpdater3(WeeklyForecastView weeklyForecastView) {
        this.view = weeklyForecastView;
    }

    @Override
    public final void run() {
        WeeklyForecastView weeklyForecastView = this.view;
        weeklyForecastView.format = weeklyForecastView.clickListener.getCityName();
        weeklyForecastView.exec = weeklyForecastView.clickListener.getTempCondition();
        weeklyForecastView.value = weeklyForecastView.clickListener.getTempUnit();
        weeklyForecastView.currentTemp = weeklyForecastView.clickListener.getTempCurrent();
        weeklyForecastView.mContext = weeklyForecastView.clickListener.getTempMin();
        weeklyForecastView.input = weeklyForecastView.clickListener.getTempMax();
        // The "EEE" pattern gives short weekday names. Offsets 1 to 5 give the five labels, in
        // order.
        weeklyForecastView.isNot = LauncherUtils.formatDateOffset("EEE", 1);
        weeklyForecastView.get = LauncherUtils.formatDateOffset("EEE", 2);
        weeklyForecastView.mName = LauncherUtils.formatDateOffset("EEE", 3);
        weeklyForecastView.weatherIconWidth = LauncherUtils.formatDateOffset("EEE", 4);
        weeklyForecastView.into = LauncherUtils.formatDateOffset("EEE", 5);
        // For "C" in any case, min and max are joined directly to "°" and the unit. The other
        // branch formats them through appendFormattedInt.
        if ("C".equalsIgnoreCase(weeklyForecastView.value)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendFromSource(weeklyForecastView.clickListener, stringBuilder, "°");
            weeklyForecastView.keyCode = stringBuilder.append(weeklyForecastView.value).toString();
            // Each label is a fixed prefix, two spaces, the value, "°" and the unit.
            weeklyForecastView.localDrawView = weeklyForecastView.localDrawName + "  " + weeklyForecastView.mContext + "°" + weeklyForecastView.value;
            weeklyForecastView.localisation = weeklyForecastView.country + "  " + weeklyForecastView.input + "°" + weeklyForecastView.value;
            // Each per-day label gets a fresh builder. Reusing one would chain the labels
            // together.
            StringBuilder stringBuilder2 = new StringBuilder();
            AngleMath.appendSeparated(weeklyForecastView.currentTemp, stringBuilder2, "-");
            GeometryHelper.appendFormattedFloat(weeklyForecastView.currentTemp, stringBuilder2, "°");
            weeklyForecastView.getKey = stringBuilder2.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder3 = new StringBuilder();
            AngleMath.appendSeparated(weeklyForecastView.currentTemp, stringBuilder3, "-");
            GeometryHelper.appendFormattedFloat(weeklyForecastView.currentTemp, stringBuilder3, "°");
            weeklyForecastView.mWeatherData = stringBuilder3.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder4 = new StringBuilder();
            AngleMath.appendSeparated(weeklyForecastView.currentTemp, stringBuilder4, "-");
            GeometryHelper.appendFormattedFloat(weeklyForecastView.currentTemp, stringBuilder4, "°");
            weeklyForecastView.hasCollapsibleActionView = stringBuilder4.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder5 = new StringBuilder();
            AngleMath.appendSeparated(weeklyForecastView.currentTemp, stringBuilder5, "-");
            GeometryHelper.appendFormattedFloat(weeklyForecastView.currentTemp, stringBuilder5, "°");
            weeklyForecastView.address = stringBuilder5.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder6 = new StringBuilder();
            AngleMath.appendSeparated(weeklyForecastView.currentTemp, stringBuilder6, "-");
            GeometryHelper.appendFormattedFloat(weeklyForecastView.currentTemp, stringBuilder6, "°");
            weeklyForecastView.row = stringBuilder6.append(weeklyForecastView.value).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendConfigValue(weeklyForecastView.clickListener, stringBuilder, "°");
            weeklyForecastView.keyCode = stringBuilder.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder7 = new StringBuilder();
            stringBuilder7.append(weeklyForecastView.localDrawName);
            stringBuilder7.append("  ");
            GeometryHelper.appendFormattedInt(weeklyForecastView.mContext, stringBuilder7, "°");
            weeklyForecastView.localDrawView = stringBuilder7.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder8 = new StringBuilder();
            stringBuilder8.append(weeklyForecastView.country);
            stringBuilder8.append("  ");
            GeometryHelper.appendFormattedInt(weeklyForecastView.input, stringBuilder8, "°");
            weeklyForecastView.localisation = stringBuilder8.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder9 = new StringBuilder();
            ViewHelper.appendFormattedTime(weeklyForecastView.currentTemp, stringBuilder9, "-");
            AngleMath.appendSuffixed(weeklyForecastView.currentTemp, stringBuilder9, "°");
            weeklyForecastView.getKey = stringBuilder9.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder10 = new StringBuilder();
            ViewHelper.appendFormattedTime(weeklyForecastView.currentTemp, stringBuilder10, "-");
            AngleMath.appendSuffixed(weeklyForecastView.currentTemp, stringBuilder10, "°");
            weeklyForecastView.mWeatherData = stringBuilder10.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder11 = new StringBuilder();
            ViewHelper.appendFormattedTime(weeklyForecastView.currentTemp, stringBuilder11, "-");
            AngleMath.appendSuffixed(weeklyForecastView.currentTemp, stringBuilder11, "°");
            weeklyForecastView.hasCollapsibleActionView = stringBuilder11.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder12 = new StringBuilder();
            ViewHelper.appendFormattedTime(weeklyForecastView.currentTemp, stringBuilder12, "-");
            AngleMath.appendSuffixed(weeklyForecastView.currentTemp, stringBuilder12, "°");
            weeklyForecastView.address = stringBuilder12.append(weeklyForecastView.value).toString();
            StringBuilder stringBuilder13 = new StringBuilder();
            ViewHelper.appendFormattedTime(weeklyForecastView.currentTemp, stringBuilder13, "-");
            AngleMath.appendSuffixed(weeklyForecastView.currentTemp, stringBuilder13, "°");
            weeklyForecastView.row = stringBuilder13.append(weeklyForecastView.value).toString();
        }
        this.view.invalidate();
    }
}
