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
        // The icon drawable is fetched again on every run.
        this.host.icon = this.host.context.getResources().getDrawable(R.drawable.cloud_white);
        this.host.city = this.host.callback.getTempCity();
        this.host.condition = this.host.callback.getTempCondition();
        // subtitle holds the unit. spacing, lastUpdate and refreshCount hold the current, minimum
        // and maximum temperature.
        this.host.subtitle = this.host.callback.getTempUnit();
        this.host.spacing = this.host.callback.getTempCurrent();
        this.host.lastUpdate = this.host.callback.getTempMin();
        this.host.refreshCount = this.host.callback.getTempMax();
        // With Celsius, a current value of 7 and a minimum of 3 give "7°C", and minLabel followed
        // by "  3°C".
        if ("C".equalsIgnoreCase(this.host.subtitle)) {
            this.host.temperature = new StringBuilder().append(this.host.spacing).append("°").append(this.host.subtitle).toString();
            this.host.minText = new StringBuilder().append(this.host.minLabel).append("  ").append(this.host.lastUpdate).append("°").append(this.host.subtitle).toString();
            this.host.maxText = new StringBuilder().append(this.host.maxLabel).append("  ").append(this.host.refreshCount).append("°").append(this.host.subtitle).toString();
        } else {
            // Non-Celsius values are written through GeometryHelper.appendFormattedInt before the
            // unit.
            StringBuilder temperatureBuilder = new StringBuilder();
            GeometryHelper.appendFormattedInt(this.host.spacing, temperatureBuilder, "°");
            this.host.temperature = temperatureBuilder.append(this.host.subtitle).toString();
            StringBuilder minBuilder = new StringBuilder();
            minBuilder.append(this.host.minLabel);
            minBuilder.append("  ");
            GeometryHelper.appendFormattedInt(this.host.lastUpdate, minBuilder, "°");
            this.host.minText = minBuilder.append(this.host.subtitle).toString();
            StringBuilder maxBuilder = new StringBuilder();
            maxBuilder.append(this.host.maxLabel);
            maxBuilder.append("  ");
            GeometryHelper.appendFormattedInt(this.host.refreshCount, maxBuilder, "°");
            this.host.maxText = maxBuilder.append(this.host.subtitle).toString();
        }
        this.host.invalidate();
    }
}
