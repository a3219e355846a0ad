/*
 * Runnable that refreshes an AnalogRefresh from its clickListener. Condition and unit are copied
 * (no city is read), the temperature string is formatted for the unit, and the view is
 * invalidated.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class HeaderWeatherUpdater
implements Runnable {
    public final AnalogRefresh view;

    public HeaderWeatherUpdater(AnalogRefresh currentWeatherView3) {
        this.view = currentWeatherView3;
    }

    @Override
    public final void run() {
        AnalogRefresh currentWeatherView3 = this.view;
        currentWeatherView3.conditionText = currentWeatherView3.clickListener.getTempCondition();
        currentWeatherView3.unit = currentWeatherView3.clickListener.getTempUnit();
        // Case is ignored, so "c" and "C" both use appendCurrentTemp. Every other unit uses
        // appendCurrentFahrenheit. The text then ends with "°" and the unit.
        if ("C".equalsIgnoreCase(currentWeatherView3.unit)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(currentWeatherView3.clickListener, stringBuilder, "°");
            currentWeatherView3.temperatureText = stringBuilder.append(currentWeatherView3.unit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(currentWeatherView3.clickListener, stringBuilder, "°");
            currentWeatherView3.temperatureText = stringBuilder.append(currentWeatherView3.unit).toString();
        }
        // Schedules a redraw so the new text appears.
        this.view.invalidate();
    }
}
