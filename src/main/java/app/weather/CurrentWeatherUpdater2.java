package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Copies the city, condition and unit from the callback into the view, rebuilds the temperature
 * label, then asks for a redraw.
 */
public final class CurrentWeatherUpdater2
implements Runnable {
    public final CloudWeatherView6 view;

    public CurrentWeatherUpdater2(CloudWeatherView6 cloudWeatherView6) {
        this.view = cloudWeatherView6;
    }

    @Override
    public final void run() {
        CloudWeatherView6 cloudWeatherView6 = this.view;
        cloudWeatherView6.cityZipName = cloudWeatherView6.callback.getCityName();
        cloudWeatherView6.condition = cloudWeatherView6.callback.getTempCondition();
        cloudWeatherView6.unit = cloudWeatherView6.callback.getTempUnit();
        // Only a unit of "C", in either case, takes the first formatter. Any other unit, including
        // null, takes the second.
        if ("C".equalsIgnoreCase(cloudWeatherView6.unit)) {
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendFromSource(cloudWeatherView6.callback, stringBuilder, "°");
            cloudWeatherView6.temperature = stringBuilder.append(cloudWeatherView6.unit).toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.appendConfigValue(cloudWeatherView6.callback, stringBuilder, "°");
            cloudWeatherView6.temperature = stringBuilder.append(cloudWeatherView6.unit).toString();
        }
        // The redraw is requested after every field is set, so the next draw shows the new values
        // together.
        this.view.invalidate();
    }
}
