/*
 * Refreshes a WeatherPathView from its source by copying city, condition and unit, building the
 * temperature label and asking the view to redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ForecastUpdateTask2 implements Runnable {
    public final WeatherPathView owner;

    public ForecastUpdateTask2(WeatherPathView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.source.getTempCity();
        owner.condition = owner.source.getTempCondition();
        owner.unit = owner.source.getTempUnit();
        // Matches "C" in any case; other units, including null, use appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.source, builder, "°");
            // The unit string is appended exactly as returned after the helper's output, so a unit
            // of "c" stays lower case in the label.
            owner.temperature = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.source, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        }
        // invalidate schedules onDraw so the new strings are shown; as an Android View call it
        // belongs on the UI thread.
        owner.invalidate();
    }
}
