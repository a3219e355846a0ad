/*
 * Reads the weather values from the owner's listener into the owner's fields, derives display
 * strings from them and then triggers a redraw. Today's and tomorrow's full weekday names go to
 * firstDay and secondDay. The unit picks one of two formatting paths. For "C" in any case,
 * firstTemp is plain concatenation of min and max. Every other unit, null included, goes through
 * the Fahrenheit helpers. secondTemp is built from currentTemp on both paths.
 */
package app.weather;

import paint.AngleMath;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

public final class CurrentWeatherTask implements Runnable {
    public final CircularWeatherView owner;

    public CurrentWeatherTask(CircularWeatherView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.listener.getTempCity();
        owner.unit = owner.listener.getTempUnit();
        // The fields currentTemp, minTemp and maxTemp hold the current, minimum and maximum
        // temperature.
        owner.currentTemp = owner.listener.getTempCurrent();
        owner.minTemp = owner.listener.getTempMin();
        owner.maxTemp = owner.listener.getTempMax();
        owner.firstDay = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.secondDay = LauncherUtils.formatDateOffset("EEEE", 1);
        if ("C".equalsIgnoreCase(owner.unit)) {
            // With minTemp 5, maxTemp 10 and unit "C" this gives "5-10°C".
            owner.firstTemp = owner.minTemp + "-" + owner.maxTemp + "°" + owner.unit;
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(owner.currentTemp, builder, "°");
            owner.secondTemp = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(owner.minTemp, builder, "-");
            GeometryHelper.appendFahrenheit(owner.maxTemp, builder, "°");
            owner.firstTemp = builder.append(owner.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, builder1, "-");
            AngleMath.appendHighFahrenheit(owner.currentTemp, builder1, "°");
            owner.secondTemp = builder1.append(owner.unit).toString();
        }
        // Redraw so the owner's onDraw picks up the new strings; every field is written before
        // this call.
        owner.invalidate();
    }
}
