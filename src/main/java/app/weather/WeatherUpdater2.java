package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Copies the latest weather values from view.settings into the view's text fields, builds the
 * display strings, then redraws the view once.
 */
public final class WeatherUpdater2 implements Runnable {
    public final ForecastView5 view;

    public WeatherUpdater2(ForecastView5 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.cityName = view.settings.getTempCity();
        view.conditionText = view.settings.getTempCondition();
        view.tempUnit = view.settings.getTempUnit();
        view.currentTemp = view.settings.getTempCurrent();
        view.tempMin = view.settings.getTempMin();
        view.tempMax = view.settings.getTempMax();
        // Offsets 0, 1 and 2 make the first label today's abbreviated weekday name, followed by
        // the next two days.
        view.dayOneLabel = LauncherUtils.formatDateOffset("EEE", 0);
        view.dayTwoLabel = LauncherUtils.formatDateOffset("EEE", 1);
        view.dayThreeLabel = LauncherUtils.formatDateOffset("EEE", 2);
        // Only "C", in any case, takes this branch. Any other unit takes the else branch, and so
        // does null, because "C".equalsIgnoreCase(null) is false.
        if ("C".equalsIgnoreCase(view.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendFromSource(view.settings, builder, "\u00b0");
            builder.append(view.tempUnit);
            view.detailText = builder.toString();
            // Unlike the else branch, the range here is plain string concatenation, so the numbers
            // print in the field type's default string form.
            view.rangeText = view.tempMin + "-" + view.tempMax + "\u00b0" + view.tempUnit;
            StringBuilder sb = new StringBuilder();
            AngleMath.appendValue(view.currentTemp, sb, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, sb, "\u00b0");
            sb.append(view.tempUnit);
            view.tempText = sb.toString();
            sb = new StringBuilder();
            AngleMath.appendValue(view.currentTemp, sb, "-");
            GeometryHelper.appendFormattedFloat(view.currentTemp, sb, "\u00b0");
            sb.append(view.tempUnit);
            view.tempAltText = sb.toString();
        } else {
            StringBuilder range = new StringBuilder();
            GeometryHelper.appendFormattedInt(view.tempMin, range, "-");
            GeometryHelper.appendFormattedInt(view.tempMax, range, "\u00b0");
            range.append(view.tempUnit);
            view.rangeText = range.toString();
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, sb, "-");
            AngleMath.appendDegrees(view.currentTemp, sb, "\u00b0");
            sb.append(view.tempUnit);
            view.tempText = sb.toString();
            sb = new StringBuilder();
            ViewHelper.appendFormattedTime(view.currentTemp, sb, "-");
            AngleMath.appendDegrees(view.currentTemp, sb, "\u00b0");
            sb.append(view.tempUnit);
            view.tempAltText = sb.toString();
            sb = new StringBuilder();
            ViewUtils.appendConfigValue(view.settings, sb, "\u00b0");
            sb.append(view.tempUnit);
            view.detailText = sb.toString();
        }
        // Invalidate only after every field is assigned, so the next draw sees one consistent set
        // of strings.
        view.invalidate();
    }
}
