/*
 * Refreshes a WeatherCardView4. It sets the cloud icon, reads the city, condition, unit and the
 * current, minimum and maximum temperatures from the callback, builds the temperature, min and max
 * texts, and invalidates. A "C" unit appends the numbers as they are, and any other unit passes
 * them through GeometryHelper.appendFahrenheit.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import com.alvaria.hitech.compactlauncher.R;

public final class IconUpdateTask2 implements Runnable {
    public final WeatherCardView4 host;

    public IconUpdateTask2(WeatherCardView4 weatherCardView4) {
        this.host = weatherCardView4;
    }

    @Override
    public final void run() {
        // The icon is the same white cloud drawable on every run, whatever the condition.
        this.host.icon = this.host.context.getResources().getDrawable(R.drawable.cloud_white);
        this.host.city = this.host.callback.getTempCity();
        this.host.condition = this.host.callback.getTempCondition();
        // currentTemp, minTemp and maxTemp hold the current, minimum
        // and maximum temperature.
        this.host.unit = this.host.callback.getTempUnit();
        this.host.currentTemp = this.host.callback.getTempCurrent();
        this.host.minTemp = this.host.callback.getTempMin();
        this.host.maxTemp = this.host.callback.getTempMax();
        // A null unit fails equalsIgnoreCase and takes the non-Celsius branch.
        if ("C".equalsIgnoreCase(this.host.unit)) {
            this.host.temperature = new StringBuilder().append(this.host.currentTemp).append("°").append(this.host.unit).toString();
            // With the min label "Min" and a minTemp of 4, minText is "Min  4°C". maxText is built
            // the same way.
            this.host.minText = new StringBuilder().append(this.host.minLabel).append("  ").append(this.host.minTemp).append("°").append(this.host.unit).toString();
            this.host.maxText = new StringBuilder().append(this.host.maxLabel).append("  ").append(this.host.maxTemp).append("°").append(this.host.unit).toString();
        } else {
            // Non-Celsius values are written through GeometryHelper.appendFahrenheit before the
            // unit.
            StringBuilder temperatureBuilder = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.host.currentTemp, temperatureBuilder, "°");
            this.host.temperature = temperatureBuilder.append(this.host.unit).toString();
            StringBuilder minBuilder = new StringBuilder();
            // The label and two spaces go in before the helper's output, so both branches keep the
            // layout label, two spaces, value.
            minBuilder.append(this.host.minLabel);
            minBuilder.append("  ");
            GeometryHelper.appendFahrenheit(this.host.minTemp, minBuilder, "°");
            this.host.minText = minBuilder.append(this.host.unit).toString();
            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(this.host.maxLabel);
            maxBuilder.append("  ");
            GeometryHelper.appendFahrenheit(this.host.maxTemp, maxBuilder, "°");
            this.host.maxText = maxBuilder.append(this.host.unit).toString();
        }
        // The redraw is requested once every text field has been replaced.
        this.host.invalidate();
    }
}
