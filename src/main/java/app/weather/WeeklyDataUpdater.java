package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

/**
 * Fills a ForecastWeekView's current, min/max and six per-day strings from its callback, then
 * redraws.
 */
public final class WeeklyDataUpdater implements Runnable {

    public final ForecastWeekView view;

    public WeeklyDataUpdater(ForecastWeekView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ForecastWeekView target = this.view;

        target.city = target.callback.getTempCity();
        target.condition = target.callback.getTempCondition();
        target.unit = target.callback.getTempUnit();
        // dayCount receives getTempCurrent. The current temperature and every day string below are
        // built from it.
        target.dayCount = target.callback.getTempCurrent();
        target.minTemp = target.callback.getTempMin();
        target.maxTemp = target.callback.getTempMax();

        // The six labels use pattern "EEE" with offsets 1 to 6 in field order. The offset, not the
        // field name, decides the day.
        target.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        target.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        target.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        target.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        target.fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);
        target.saturdayLabel = LauncherUtils.formatDateOffset("EEE", 6);

        // "C" matches in any case. Any other unit, null included, takes the else branch.
        if ("C".equalsIgnoreCase(target.unit)) {
            target.currentTemperature = target.dayCount + "°" + target.unit;
            // Format is minLabel + " - " + minTemp + "°" + unit. The high label follows the same
            // pattern.
            target.lowLabel = target.minLabel + " - " + target.minTemp + "°" + target.unit;
            target.highLabel = target.maxLabel + " - " + target.maxTemp + "°" + target.unit;

            StringBuilder sb = new StringBuilder();
            // In both branches each day string is built the same way: dayCount through appendValue
            // with "-", then appendFormattedFloat with "°", then the unit.
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.mondayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.tuesdayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.wednesdayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.thursdayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.fridayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.saturdayTemperature = sb.append(target.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            // Here current, low and high go through appendFormattedInt instead of plain
            // concatenation.
            GeometryHelper.appendFormattedInt(target.dayCount, sb, "°");
            target.currentTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            sb.append(target.minLabel);
            sb.append(" - ");
            GeometryHelper.appendFormattedInt(target.minTemp, sb, "°");
            target.lowLabel = sb.append(target.unit).toString();

            sb = new StringBuilder();
            sb.append(target.maxLabel);
            sb.append(" - ");
            GeometryHelper.appendFormattedInt(target.maxTemp, sb, "°");
            target.highLabel = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.mondayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.tuesdayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.wednesdayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.thursdayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.fridayTemperature = sb.append(target.unit).toString();

            sb = new StringBuilder();
            AngleMath.appendValue(target.dayCount, sb, "-");
            GeometryHelper.appendFormattedFloat(target.dayCount, sb, "°");
            target.saturdayTemperature = sb.append(target.unit).toString();
        }

        // Redraw only after every field is set, so one draw sees the whole set.
        target.invalidate();
    }
}
