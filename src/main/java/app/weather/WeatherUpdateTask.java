/*
 * Copies the min, max, city, condition and unit from a WeatherWidgetView3's settings into the
 * view, builds its temperature range text and requests a redraw.
 */
package app.weather;

import app.util.LauncherUtils;

public final class WeatherUpdateTask implements Runnable {

    public final WeatherWidgetView3 weather;

    public WeatherUpdateTask(WeatherWidgetView3 weather) {
        this.weather = weather;
    }

    @Override
    public void run() {
        weather.minTemp = weather.settings.getTempMin();
        weather.maxTemp = weather.settings.getTempMax();
        weather.city = weather.settings.getTempCity();
        weather.condition = weather.settings.getTempCondition();
        weather.unit = weather.settings.getTempUnit();

        // The test ignores case but the unit is kept as stored, so unit "c" with min 3.7 and max
        // 9.2 gives "3/9°c". A null unit fails the test and takes the other branch.
        if (("C").equalsIgnoreCase(weather.unit)) {
            // If the min and max values carry fractions, the int casts truncate toward zero, so
            // -4.6 becomes -4.
            weather.textColor = (int) weather.minTemp;
            weather.backgroundColor = (int) weather.maxTemp;
            weather.temperature = weather.textColor + "/" + weather.backgroundColor + "°" + weather.unit;
        } else {
            // Other units go through toFahrenheit and use a hyphen separator.
            weather.textColor = LauncherUtils.toFahrenheit((int) weather.minTemp);
            weather.backgroundColor = LauncherUtils.toFahrenheit((int) weather.maxTemp);
            weather.temperature = weather.textColor + "-" + weather.backgroundColor + "°" + weather.unit;
        }
        weather.invalidate();
    }
}
