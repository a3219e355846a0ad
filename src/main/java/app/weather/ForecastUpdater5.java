package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

/**
 * Refreshes the WeatherGaugeView4 text, its four day labels and its gauge sweep angle, then
 * redraws.
 */
public final class ForecastUpdater5 implements Runnable {

    public ForecastUpdater5(WeatherGaugeView4 view) {
        owner = view;
    }

    @Override
    public final void run() {
        owner.cityName = owner.listener.getTempCity();
        owner.conditionText = owner.listener.getTempCondition();
        owner.unit = owner.listener.getTempUnit();
        owner.temperature = owner.listener.getTempCurrent();
        // tickCount and dayCount receive the minimum and maximum temperatures here.
        owner.tickCount = owner.listener.getTempMin();
        owner.dayCount = owner.listener.getTempMax();
        // Offsets 1 to 4 give day labels starting from tomorrow, not today.
        owner.day1Label = LauncherUtils.formatDateOffset("EEE", 1);
        owner.day2Label = LauncherUtils.formatDateOffset("EEE", 2);
        owner.day3Label = LauncherUtils.formatDateOffset("EEE", 3);
        owner.day4Label = LauncherUtils.formatDateOffset("EEE", 4);
        if ("C".equalsIgnoreCase(owner.unit)) {
            // The sweep is 70 per 60 Celsius units, so 30 gives 35 and 60 gives the full 70.
            owner.sweepAngle = 70 * owner.temperature / 60;
            StringBuilder tempBuilder = new StringBuilder();
            tempBuilder.append(owner.temperature).append("\u00B0");
            tempBuilder.append(owner.unit);
            owner.tempText = tempBuilder.toString();
            StringBuilder minBuilder = new StringBuilder();
            // The text is the label, two spaces, the value, the degree sign and the unit; for
            // example a value of 5 with "C" ends in "  5°C".
            minBuilder.append(owner.minLabel).append("  ");
            minBuilder.append(owner.tickCount).append("\u00B0");
            minBuilder.append(owner.unit);
            owner.minText = minBuilder.toString();
            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(owner.maxLabel).append("  ");
            maxBuilder.append(owner.dayCount).append("\u00B0");
            maxBuilder.append(owner.unit);
            owner.maxText = maxBuilder.toString();
            StringBuilder range1 = new StringBuilder();
            // All four Celsius ranges come from the same temperature through the same calls,
            // separated by " - ".
            AngleMath.appendRange(owner.temperature, range1, " - ");
            GeometryHelper.appendFormattedFloat(owner.temperature, range1, "\u00B0");
            range1.append(owner.unit);
            owner.range1Text = range1.toString();
            StringBuilder range2 = new StringBuilder();
            AngleMath.appendRange(owner.temperature, range2, " - ");
            GeometryHelper.appendFormattedFloat(owner.temperature, range2, "\u00B0");
            range2.append(owner.unit);
            owner.range2Text = range2.toString();
            StringBuilder range3 = new StringBuilder();
            AngleMath.appendRange(owner.temperature, range3, " - ");
            GeometryHelper.appendFormattedFloat(owner.temperature, range3, "\u00B0");
            range3.append(owner.unit);
            owner.range3Text = range3.toString();
            StringBuilder range4 = new StringBuilder();
            AngleMath.appendRange(owner.temperature, range4, " - ");
            GeometryHelper.appendFormattedFloat(owner.temperature, range4, "\u00B0");
            range4.append(owner.unit);
            owner.range4Text = range4.toString();
        } else {
            // The value is converted by toScaledSize first, then mapped at 70 per 120, so a
            // converted 60 gives 35 and 120 gives 70.
            owner.sweepAngle = LauncherUtils.toScaledSize(owner.temperature) * 70 / 120;
            StringBuilder tempBuilder = new StringBuilder();
            GeometryHelper.appendFormattedInt(owner.temperature, tempBuilder, "\u00B0");
            tempBuilder.append(owner.unit);
            owner.tempText = tempBuilder.toString();
            StringBuilder minBuilder = new StringBuilder();
            minBuilder.append(owner.minLabel).append("  ");
            GeometryHelper.appendFormattedInt(owner.tickCount, minBuilder, "\u00B0");
            minBuilder.append(owner.unit);
            owner.minText = minBuilder.toString();
            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(owner.maxLabel).append("  ");
            GeometryHelper.appendFormattedInt(owner.dayCount, maxBuilder, "\u00B0");
            maxBuilder.append(owner.unit);
            owner.maxText = maxBuilder.toString();
            // Each range calls the offset helpers separately on the converted temperature, giving
            // the form "a - b°unit".
            owner.range1Text = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append("\u00B0").append(owner.unit).toString();
            owner.range2Text = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append("\u00B0").append(owner.unit).toString();
            owner.range3Text = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append("\u00B0").append(owner.unit).toString();
            owner.range4Text = (new StringBuilder()).append(LauncherUtils.subtractRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append(" - ").append(LauncherUtils.addRandomOffset(LauncherUtils.toScaledSize(owner.temperature))).append("\u00B0").append(owner.unit).toString();
        }
        // Every field is set before invalidate, so the next draw sees one consistent update.
        owner.invalidate();
    }

    public final WeatherGaugeView4 owner;
}
