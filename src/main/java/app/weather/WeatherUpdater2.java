/*
 * Runnable that copies weather readings from a ForecastView5's settings into the view's public
 * fields and sets the day names for offsets 0, 1 and 2. It then builds the current temperature and
 * three range strings for the reported unit and invalidates the view so the next draw uses them.
 * Celsius and the other units are formatted through different helper methods.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherUpdater2 implements Runnable {
    public final ForecastView5 view;

    public WeatherUpdater2(ForecastView5 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.city = view.settings.getTempCity();
        view.condition = view.settings.getTempCondition();
        view.suffix = view.settings.getTempUnit();
        view.currentTemp = view.settings.getTempCurrent();
        view.minTemp = view.settings.getTempMin();
        view.maxTemp = view.settings.getTempMax();
        view.firstDay = LauncherUtils.formatDateOffset("EEE", 0);
        view.secondDay = LauncherUtils.formatDateOffset("EEE", 1);
        view.thirdDay = LauncherUtils.formatDateOffset("EEE", 2);
        // The test ignores case; any other suffix, including null, takes the Fahrenheit branch.
        if ("C".equalsIgnoreCase(view.suffix)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.settings, builder, "\u00b0");
            builder.append(view.suffix);
            view.temperature = builder.toString();
            // Min and max are joined directly, e.g. min 3, max 9 and unit C give "3-9°C".
            view.firstRange = view.minTemp + "-" + view.maxTemp + "\u00b0" + view.suffix;
            // Second and third ranges are both built from currentTemp by identical helper calls
            // with "-" and degree-sign separators.
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(view.currentTemp, sb, "\u00b0");
            sb.append(view.suffix);
            view.secondRange = sb.toString();
            sb = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTemp, sb, "-");
            GeometryHelper.appendHighTemp(view.currentTemp, sb, "\u00b0");
            sb.append(view.suffix);
            view.thirdRange = sb.toString();
        } else {
            StringBuilder range = new StringBuilder();
            // appendFahrenheit gets the "-" separator with min and the degree sign with max,
            // matching the layout of the Celsius range.
            GeometryHelper.appendFahrenheit(view.minTemp, range, "-");
            GeometryHelper.appendFahrenheit(view.maxTemp, range, "\u00b0");
            range.append(view.suffix);
            view.firstRange = range.toString();
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(view.currentTemp, sb, "\u00b0");
            sb.append(view.suffix);
            view.secondRange = sb.toString();
            sb = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTemp, sb, "-");
            AngleMath.appendHighFahrenheit(view.currentTemp, sb, "\u00b0");
            sb.append(view.suffix);
            view.thirdRange = sb.toString();
            sb = new StringBuilder();
            // In this branch the current temperature is built after the ranges; the invalidate
            // below requests the redraw only once all fields are set.
            ViewUtils.appendCurrentFahrenheit(view.settings, sb, "\u00b0");
            sb.append(view.suffix);
            view.temperature = sb.toString();
        }
        view.invalidate();
    }
}
