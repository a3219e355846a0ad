/*
 * Pulls the low, high, condition and unit from the target's listener and formats the current, low
 * and high temperatures as text with a degree sign and the unit. It stores these on the target
 * view and then invalidates it so the next draw shows them. The Celsius helpers are used when the
 * unit is C, and the Fahrenheit helpers otherwise.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/**
 * Refreshes forecast range view with the latest temperatures.
 */
public final class ForecastRefresher implements Runnable {

    public final ForecastRangeView target;

    public ForecastRefresher(ForecastRangeView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        int low = target.listener.getTempMin();
        int high = target.listener.getTempMax();
        target.conditionText = target.listener.getTempCondition();
        target.unit = target.listener.getTempUnit();
        // equalsIgnoreCase makes "c" count as Celsius too, and a null unit falls to the Fahrenheit
        // branch instead of throwing.
        if ("C".equalsIgnoreCase(target.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(target.listener, sb, "°");
            target.temperatureText = sb.append(target.unit).toString();
            target.lowText = WaveMath.newBuilderWith(low, "°").append(target.unit).toString();
            target.highText = WaveMath.newBuilderWith(high, "°").append(target.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(target.listener, sb, "°");
            target.temperatureText = sb.append(target.unit).toString();
            sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(low, sb, "°");
            target.lowText = sb.append(target.unit).toString();
            sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(high, sb, "°");
            target.highText = sb.append(target.unit).toString();
        }
        // Runs last so the redraw sees all four text fields already updated.
        target.invalidate();
    }
}
