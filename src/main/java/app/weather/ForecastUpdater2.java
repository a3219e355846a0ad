/*
 * Copies the city, condition, unit and the current, minimum and maximum temperatures from the
 * target's callback into the target's fields. It then builds the two display strings from them and
 * asks the target to redraw. A Celsius unit is joined directly; any other unit goes through
 * GeometryHelper.appendFahrenheit.
 */
package app.weather;

import app.wallpaper.GeometryHelper;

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
        target.currentTemp = target.callback.getTempCurrent();
        target.minTemp = target.callback.getTempMin();
        target.maxTemp = target.callback.getTempMax();

        // The comparison ignores case, so "c" also takes this branch, and a null unit fails it and
        // falls to the other branch. Example: current 7, min 3, max 9 and unit "C" give "7°C" and
        // "3 / 9°C".
        if ("C".equalsIgnoreCase(target.suffix)) {
            target.tempText = target.currentTemp + "°" + target.suffix;
            target.tempRange = target.minTemp + " / " + target.maxTemp + "°" + target.suffix;
        } else {
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(target.currentTemp, builder, "°");
            target.tempText = builder.append(target.suffix).toString();
            StringBuilder rangeBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(target.minTemp, rangeBuilder, " / ");
            GeometryHelper.appendFahrenheit(target.maxTemp, rangeBuilder, "°");
            target.tempRange = rangeBuilder.append(target.suffix).toString();
        }

        target.invalidate();
    }
}
