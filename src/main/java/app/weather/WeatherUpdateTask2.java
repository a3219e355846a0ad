/*
 * Runnable that loads current temperature, city, condition and unit into a WeatherTextView,
 * derives three display strings from them, and invalidates the view.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class WeatherUpdateTask2 implements Runnable {
    public final WeatherTextView data;

    public WeatherUpdateTask2(WeatherTextView view) {
        this.data = view;
    }

    @Override
    public final void run() {
        this.data.currentTemp = this.data.callback.getTempCurrent();
        this.data.city = this.data.callback.getTempCity();
        this.data.condition = this.data.callback.getTempCondition();
        this.data.unit = this.data.callback.getTempUnit();
        // The unit is matched ignoring case but appended as returned, e.g. currentTemp 21 and unit "c"
        // give "21°c".
        if ("C".equalsIgnoreCase(this.data.unit)) {
            this.data.temperature = this.data.currentTemp + "°" + this.data.unit;
        } else {
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.data.currentTemp, builder, "°");
            this.data.temperature = builder.append(this.data.unit).toString();
        }
        this.data.subtitle = WaveMath.appendTwo(ViewHelper.newBuilder("its "), this.data.condition, " outside");
        // Must follow the temperature branch, because it appends the finished temperature string
        // and then the city to a builder from ViewHelper.newBuilder.
        this.data.description = ViewHelper.newBuilder("Temperature is ").append(this.data.temperature).append(" in the city- ").append(this.data.city).toString();
        this.data.invalidate();
    }
}
