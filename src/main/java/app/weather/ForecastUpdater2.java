package app.weather;

import app.wallpaper.GeometryHelper;

/**
 * Copies city, condition, unit and the current, minimum and maximum temperatures from the
 * callback, then builds the display strings.
 */
public final class ForecastUpdater2 implements Runnable {
    public final CurrentWeatherView target;

    public ForecastUpdater2(CurrentWeatherView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.cityName = target.callback.getTempCity();
        target.conditionLabel = target.callback.getTempCondition();
        target.suffix = target.callback.getTempUnit();
        target.margin = target.callback.getTempCurrent();
        target.rowSpacing = target.callback.getTempMin();
        target.columnSpacing = target.callback.getTempMax();

        // In Celsius this gives e.g. "7°C" and "3 / 9°C"; the degree sign and unit appear only
        // after the maximum in the range.
        if ("C".equalsIgnoreCase(target.suffix)) {
            target.tempText = target.margin + "°" + target.suffix;
            target.tempRange = target.rowSpacing + " / " + target.columnSpacing + "°" + target.suffix;
        } else {
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFormattedFloat(target.margin, builder, "°");
            target.tempText = builder.append(target.suffix).toString();
            StringBuilder rangeBuilder = new StringBuilder();
            GeometryHelper.appendFormattedNumber(target.rowSpacing, rangeBuilder, " / ");
            GeometryHelper.appendFormattedFloat(target.columnSpacing, rangeBuilder, "°");
            target.tempRange = rangeBuilder.append(target.suffix).toString();
        }

        // Redraws once, after every field has been set.
        target.invalidate();
    }
}
