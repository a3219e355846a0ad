/*
 * Posted by CloudWeatherView 350 ms after creation or refresh, it reads the unit and current
 * temperature from the view's weather source, stores number, degree sign and unit as tempText (7
 * and "C" give "7°C"), and invalidates the view.
 */
package app.weather.widget2;

import app.util.LauncherUtils;

public final class CloudWeatherUpdater implements Runnable {
    public final CloudWeatherView owner;

    public CloudWeatherUpdater(CloudWeatherView owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CloudWeatherView cloudWeatherView = this.owner;
        cloudWeatherView.unit = cloudWeatherView.weatherSource.getTempUnit();
        cloudWeatherView.temperature = cloudWeatherView.weatherSource.getTempCurrent();
        // Any unit other than "C", ignoring case, null included, is first converted through
        // toFahrenheit, which overwrites the stored temperature.
        if ("C".equalsIgnoreCase(cloudWeatherView.unit)) {
            String degree = "°";
            cloudWeatherView.tempText = cloudWeatherView.temperature + degree + cloudWeatherView.unit;
        } else {
            cloudWeatherView.temperature = LauncherUtils.toFahrenheit(cloudWeatherView.temperature);
            String degree = "°";
            cloudWeatherView.tempText = cloudWeatherView.temperature + degree + cloudWeatherView.unit;
        }
        cloudWeatherView.invalidate();
    }
}
