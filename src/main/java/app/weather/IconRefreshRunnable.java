/*
 * Reloads the cloud and location drawables for a WeatherWidgetView4 through ResourcesCompat with
 * the view context's theme. It copies city, condition and unit from the view's callback and builds
 * the temperature text with the Celsius or Fahrenheit helper, chosen by a case-insensitive match
 * of the unit against "C". Finally it invalidates the view so the new icons and strings are drawn.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;
import androidx.core.content.res.ResourcesCompat;

public final class IconRefreshRunnable implements Runnable {
    public final WeatherWidgetView4 owner;

    public IconRefreshRunnable(WeatherWidgetView4 view) {
        owner = view;
    }

    @Override
    public void run() {
        WeatherWidgetView4 view = owner;
        view.cloudIcon = ResourcesCompat.getDrawable(view.context.getResources(), R.drawable.cloud_white, view.context.getTheme());
        view.locationIcon = ResourcesCompat.getDrawable(view.context.getResources(), R.drawable.location, view.context.getTheme());
        view.locationText = view.callback.getTempCity();
        view.conditionText = view.callback.getTempCondition();
        view.unit = view.callback.getTempUnit();
        if("C".equalsIgnoreCase(view.unit)){
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.callback, builder, "°");
            view.temperatureText = builder.append(view.unit).toString();
        }else{
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.callback, builder, "°");
            view.temperatureText = builder.append(view.unit).toString();
        }
        owner.invalidate();
    }
}
