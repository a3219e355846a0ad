package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

/**
 * Runnable that copies the weather attributes from the preferences layer into
 * the view's cached state, computes the gauge sweep angle from the current
 * temperature and pre-formats the display strings.
 *
 * There are two paths: one for Celsius and one for any other unit, which
 * scales the sweep angle and formats the temperatures differently.
 *
 * View fields written:
 *   state.cityName, state.conditionText, state.unitSymbol, state.gaugeValue
 *   state.sweepAngle           – gauge needle angle in degrees
 *   state.currentTemp, lowTemp, highTemp
 *   state.mondayLabel … state.saturdayLabel
 *   state.mondayRange … state.saturdayRange
 */
public final class TemperatureRefresher2 implements Runnable {

    /** The view this refresher reads from and writes to. */
    public final TemperatureGauge target;

    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------

    /**
     * Creates a refresher that writes into {@code view}'s cached state fields.
     *
     * @param view the {@link TemperatureGauge} instance to populate
     */
    public TemperatureRefresher2(TemperatureGauge view) {
        // Both run() paths read and write this view's fields, then call invalidate() on it.
        target = view;
    }

    // -------------------------------------------------------------------------
    // Runnable
    // -------------------------------------------------------------------------

    @Override
    public final void run() {
        // Copy the weather attributes and read the minimum / maximum temperatures.
        TemperatureGauge t = target;
        // All listener values are copied first, so the formatting below works from one snapshot
        // even if the preferences change during the run.
        t.cityName = t.listener.getTempCity();
        t.conditionText = t.listener.getTempCondition();
        t.unitSymbol = t.listener.getTempUnit();
        t.gaugeValue = t.listener.getTempCurrent();
        int tempMin = t.listener.getTempMin();
        int tempMax = t.listener.getTempMax();

        // Pre-format day-of-week labels for the next six days.
        t.mondayLabel    = LauncherUtils.formatDateOffset("EEE", 1);
        // The offsets go up by one per field, from 1 at mondayLabel to 6 at saturdayLabel. The
        // weekday text comes from the offset, not from the field name.
        t.tuesdayLabel   = LauncherUtils.formatDateOffset("EEE", 2);
        t.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        t.thursdayLabel  = LauncherUtils.formatDateOffset("EEE", 4);
        t.fridayLabel    = LauncherUtils.formatDateOffset("EEE", 5);
        t.saturdayLabel  = LauncherUtils.formatDateOffset("EEE", 6);

        // The current value is parsed from its string form. Text that is not a number makes
        // parseFloat throw, and every field after this point keeps its old value.
        float currentTemp = Float.parseFloat("" + t.gaugeValue);

        // This check is case-sensitive and null-tolerant: "c" or a null unit takes the other
        // branch. ConditionRefresher compares ignoring case.
        if ("C".equals(t.unitSymbol)) {
            // Celsius path: 80 °C maps to a sweep of 135°.
            t.sweepAngle  = currentTemp / 80f * 135f;

            StringBuilder sb;

            // In this branch the current, low and high strings skip the appendFahrenheit helpers
            // used in the other branch.
            t.currentTemp = t.gaugeValue + "°" + t.unitSymbol;
            t.lowTemp = WaveMath.newBuilderWith(tempMin, "°").append(t.unitSymbol).toString();
            t.highTemp = WaveMath.newBuilderWith(tempMax, "°").append(t.unitSymbol).toString();

            // Every forecast slot is formatted from the current temperature.
            sb = new StringBuilder();
            // Each slot is built in the same order: sign, then the number with its degree mark,
            // then the unit symbol. Every slot gets a fresh builder so no text carries over from
            // the previous one.
            GeometryHelper.appendLowTemp(t.gaugeValue, sb, "-");
            GeometryHelper.appendHighTemp(t.gaugeValue, sb, "°");
            t.mondayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(t.gaugeValue, sb, "-");
            GeometryHelper.appendHighTemp(t.gaugeValue, sb, "°");
            t.tuesdayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(t.gaugeValue, sb, "-");
            GeometryHelper.appendHighTemp(t.gaugeValue, sb, "°");
            t.wednesdayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(t.gaugeValue, sb, "-");
            GeometryHelper.appendHighTemp(t.gaugeValue, sb, "°");
            t.thursdayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(t.gaugeValue, sb, "-");
            GeometryHelper.appendHighTemp(t.gaugeValue, sb, "°");
            t.fridayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(t.gaugeValue, sb, "-");
            GeometryHelper.appendHighTemp(t.gaugeValue, sb, "°");
            t.saturdayRange = sb.append(t.unitSymbol).toString();

        } else {
            // Other units: the converted value is scaled so that 160 maps to a sweep of 135°.
            t.sweepAngle  = (LauncherUtils.toFahrenheit((int) currentTemp) / 160f) * 135f;

            StringBuilder sb;

            sb = new StringBuilder();
            // Current, low and high are converted here, and the six range slots below convert the
            // low and high around the current temperature.
            GeometryHelper.appendFahrenheit(t.gaugeValue, sb, "°");
            t.currentTemp = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(tempMin, sb, "°");
            t.lowTemp = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(tempMax, sb, "°");
            t.highTemp = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(t.gaugeValue, sb, "-");
            AngleMath.appendHighFahrenheit(t.gaugeValue, sb, "°");
            t.mondayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(t.gaugeValue, sb, "-");
            AngleMath.appendHighFahrenheit(t.gaugeValue, sb, "°");
            t.tuesdayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(t.gaugeValue, sb, "-");
            AngleMath.appendHighFahrenheit(t.gaugeValue, sb, "°");
            t.wednesdayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(t.gaugeValue, sb, "-");
            AngleMath.appendHighFahrenheit(t.gaugeValue, sb, "°");
            t.thursdayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(t.gaugeValue, sb, "-");
            AngleMath.appendHighFahrenheit(t.gaugeValue, sb, "°");
            t.fridayRange = sb.append(t.unitSymbol).toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(t.gaugeValue, sb, "-");
            AngleMath.appendHighFahrenheit(t.gaugeValue, sb, "°");
            t.saturdayRange = sb.append(t.unitSymbol).toString();
        }

        // Schedule a redraw with the newly populated state.
        target.invalidate();
    }
}
