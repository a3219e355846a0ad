package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Reads only the unit, which is stored in the view's cityName. It rebuilds the temperature label
 * into input, then redraws.
 */
public final class UnitTemperatureUpdater
implements Runnable {
    public final DigitalClockState view;

    public UnitTemperatureUpdater(DigitalClockState weatherIconView3) {
        this.view = weatherIconView3;
    }

    @Override
    public final void run() {
        DigitalClockState weatherIconView3 = this.view;
        weatherIconView3.tempUnit = weatherIconView3.clickListener.getTempUnit();
        // A unit of "C" in any case picks the first formatter. Anything else, or null, picks the
        // second.
        if ("C".equalsIgnoreCase(weatherIconView3.tempUnit)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(weatherIconView3.clickListener, stringBuilder, "°");
            weatherIconView3.temperatureText = stringBuilder.append(weatherIconView3.tempUnit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(weatherIconView3.clickListener, stringBuilder, "°");
            weatherIconView3.temperatureText = stringBuilder.append(weatherIconView3.tempUnit).toString();
        }
        this.view.invalidate();
    }
}
