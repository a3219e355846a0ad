/*
 * Refreshes a WeatherWidgetView6. It loads its two icon drawables from resources, copies city,
 * condition and unit from weatherData, builds the temperature label and requests a redraw.
 */
package app.weather;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class IconUpdateTask implements Runnable {
    public final WeatherWidgetView6 owner;

    public IconUpdateTask(WeatherWidgetView6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both icons are loaded from resources again on every run.
        owner.topIcon = owner.context.getResources().getDrawable(R.drawable.cloud_white);
        owner.bottomIcon = owner.context.getResources().getDrawable(R.drawable.location);
        owner.cityName = owner.weatherData.getTempCity();
        owner.conditionText = owner.weatherData.getTempCondition();
        owner.unit = owner.weatherData.getTempUnit();
        // Matches "C" in any case; any other unit, null included, goes through appendCurrentFahrenheit.
        // The unit text is appended after the "°".
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.weatherData, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.weatherData, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        }
        // invalidate is an Android View call, so this task is expected to run on the UI thread.
        owner.invalidate();
    }
}
