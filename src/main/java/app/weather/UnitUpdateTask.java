/*
 * Rebuilds only the temperature label of a WeatherPanelView from its listener's unit and value,
 * leaving the other fields untouched, and requests a redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class UnitUpdateTask implements Runnable {
    public final WeatherPanelView owner;

    public UnitUpdateTask(WeatherPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.unit = owner.listener.getTempUnit();
        // Matches "C" in any case; other units, including null, use appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.listener, builder, "°");
            // The unit is appended exactly as returned, so a unit of "c" stays lower case after
            // the helper's output.
            owner.weatherTemp = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.listener, builder, "°");
            owner.weatherTemp = builder.append(owner.unit).toString();
        }
        owner.invalidate();
    }
}
