/*
 * Copies the latest weather values from the owner's settings into a WeatherWidgetView and builds
 * its three temperature strings. It then invalidates the view so the next onDraw shows them. The
 * view posts this task on a Handler, so it runs on that Handler's thread and writes the view's
 * public fields directly.
 */
package app.weather.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class WeatherRefreshTask implements Runnable {
    public final WeatherWidgetView owner;

    public WeatherRefreshTask(WeatherWidgetView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Every field is read again on each run, so values changed in settings since the last run
        // replace the old ones.
        owner.unit = owner.settings.getTempUnit();
        int current = owner.settings.getTempCurrent();
        owner.city = owner.settings.getTempCity();
        owner.condition = owner.settings.getTempCondition();
        owner.minTemp = owner.settings.getTempMin();
        owner.maxTemp = owner.settings.getTempMax();

        // The check is case-insensitive and false for a null unit, so any unit other than C goes
        // through GeometryHelper. For example, minLabel "Min", minTemp 4 and unit "C" give "Min
        // 4°C".
        if ("C".equalsIgnoreCase(owner.unit)) {
            owner.currentTemp = WaveMath.newBuilderWith(current, "\u00b0").append(owner.unit).toString();
            owner.minText = owner.minLabel + " " + owner.minTemp + "\u00b0" + owner.unit;
            owner.maxText = owner.maxLabel + " " + owner.maxTemp + "\u00b0" + owner.unit;
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(current, sb, "\u00b0");
            owner.currentTemp = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            sb.append(owner.minLabel).append(" ");
            GeometryHelper.appendFahrenheit(owner.minTemp, sb, "\u00b0");
            owner.minText = sb.append(owner.unit).toString();
            sb = new StringBuilder();
            sb.append(owner.maxLabel).append(" ");
            GeometryHelper.appendFahrenheit(owner.maxTemp, sb, "\u00b0");
            owner.maxText = sb.append(owner.unit).toString();
        }
        // Needed because onDraw only reads these strings; without it the new values wait for some
        // other redraw.
        owner.invalidate();
    }
}
