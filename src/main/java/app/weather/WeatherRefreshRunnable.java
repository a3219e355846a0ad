package app.weather;

import app.util.LauncherUtils;

/**
 * Copies weather values from the owner's callback, rebuilds the min and max labels, then redraws.
 */
public final class WeatherRefreshRunnable implements Runnable {
    public final WeatherGaugeView3 owner;

    public WeatherRefreshRunnable(WeatherGaugeView3 view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.cityName = this.owner.callback.getTempCity();
        this.owner.conditionText = this.owner.callback.getTempCondition();
        this.owner.unit = this.owner.callback.getTempUnit();
        this.owner.temperature = this.owner.callback.getTempCurrent();
        // scrollOffset carries the minimum and frameCount the maximum.
        this.owner.scrollOffset = this.owner.callback.getTempMin();
        this.owner.frameCount = this.owner.callback.getTempMax();
        // "C".equalsIgnoreCase(null) is false, so a missing unit takes the other branch. A minimum
        // of 3 with label "Min" gives "Min 3°C".
        if ("C".equalsIgnoreCase(this.owner.unit)) {
            this.owner.minText = this.owner.minLabel + " " + this.owner.scrollOffset + "°" + this.owner.unit;
            this.owner.maxText = this.owner.maxLabel + " " + this.owner.frameCount + "°" + this.owner.unit;
        } else {
            // Other units pass temperature, minimum and maximum through LauncherUtils.toFahrenheit
            // before formatting.
            this.owner.temperature = LauncherUtils.toFahrenheit(this.owner.temperature);
            this.owner.scrollOffset = LauncherUtils.toFahrenheit(this.owner.scrollOffset);
            this.owner.minText = this.owner.minLabel + " " + this.owner.scrollOffset + "°" + this.owner.unit;
            this.owner.frameCount = LauncherUtils.toFahrenheit(this.owner.frameCount);
            this.owner.maxText = this.owner.maxLabel + " " + this.owner.frameCount + "°" + this.owner.unit;
        }

        // Invalidate last so the draw sees every field updated.
        this.owner.invalidate();
    }
}
