/*
 * Copies city, condition and unit from a WeatherPathView2's data source into the view, builds its
 * temperature string with a "°" and the unit, and requests a redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/** Reloads the live weather text fields and redraws the weather view. */
public final class WeatherTextUpdater3 implements Runnable {
    public final WeatherPathView2 host;

    public WeatherTextUpdater3(WeatherPathView2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        final WeatherPathView2 pathView = this.host;
        pathView.city = pathView.dataSource.getTempCity();
        pathView.condition = pathView.dataSource.getTempCondition();
        pathView.unit = pathView.dataSource.getTempUnit();
        // A case-insensitive "C" chooses the Celsius helper; any other unit, null included, uses
        // the Fahrenheit helper.
        if ("C".equalsIgnoreCase(pathView.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(pathView.dataSource, builder, "°");
            pathView.temperature = builder.append(pathView.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(pathView.dataSource, builder, "°");
            pathView.temperature = builder.append(pathView.unit).toString();
        }
        // Issued after all four fields are written, so the redraw shows the complete update.
        pathView.invalidate();
        this.host.invalidate();
    }
}
