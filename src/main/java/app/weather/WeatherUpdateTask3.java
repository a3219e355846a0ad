package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
  Refreshes the city, unit and temperature text of a SunnyWeatherView
  from its settings and redraws it.
 */
public final class WeatherUpdateTask3 implements Runnable {
    /**
     * Its settings supply the city, unit and temperature shown.
     */
    public final SunnyWeatherView source;

    public WeatherUpdateTask3(SunnyWeatherView source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.city = source.settings.getTempCity();
        // tempUnit holds the temperature unit here, not a weather description.
        source.tempUnit = source.settings.getTempUnit();
        // The check ignores case. Only "C" uses appendCurrentTemp; every other unit uses
        // appendCurrentFahrenheit. The unit is added to the end of the text.
        if ("C".equalsIgnoreCase(source.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(source.settings, builder, "°");
            source.temperature = builder.append(source.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(source.settings, builder, "°");
            source.temperature = builder.append(source.tempUnit).toString();
        }
        source.invalidate();
    }
}
