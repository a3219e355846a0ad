/*
 * Refreshes a WeatherCircleView's city and temperature label from its callback and then
 * invalidates the view; the condition text is not updated here.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class ForecastTextUpdater implements Runnable {
        public final WeatherCircleView target;

        public ForecastTextUpdater(WeatherCircleView target) {
            this.target = target;
        }

        @Override
        public final void run() {
            target.cityName = target.callback.getTempCity();
            // The temperature is read once and passed to whichever formatter the unit selects. Any
            // unit other than c or C, null included, goes to the Fahrenheit helper.
            int temp = target.callback.getTempCurrent();

            target.tempUnit = target.callback.getTempUnit();
            if("C".equalsIgnoreCase(target.tempUnit)) {
                target.temperatureText = WaveMath.newBuilderWith(temp, "°").append(target.tempUnit).toString();
            }else {
                StringBuilder builder = new StringBuilder();
                GeometryHelper.appendFahrenheit(temp, builder, "°");
                target.temperatureText = builder.append(target.tempUnit).toString();
            }

            target.invalidate();
        }

    }
