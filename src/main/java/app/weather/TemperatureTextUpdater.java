/*
 * Runnable that reloads a WeatherCardView6's condition and unit from its listener. It rebuilds the
 * view's temperature text as the current reading, a degree sign and the unit, then invalidates the
 * view so the new text gets drawn.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureTextUpdater implements Runnable {
    public final WeatherCardView6 targetActivity;

    public TemperatureTextUpdater(WeatherCardView6 activity) {
        this.targetActivity = activity;
    }

    @Override
    public final void run() {
        WeatherCardView6 activity = this.targetActivity;
        activity.condition = activity.listener.getTempCondition();
        activity.unit = activity.listener.getTempUnit();
        // Comparing from the constant lets a null unit fall to the else branch without throwing;
        // only "C", in any case, uses appendCurrentTemp.
        if ("C".equalsIgnoreCase(activity.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(activity.listener, sb, "\u00b0");
            sb.append(activity.unit);
            activity.tempText = sb.toString();
        } else {
            // Every unit other than C takes this branch, including null. The unit string is
            // appended unchanged after the degree sign.
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(activity.listener, sb, "\u00b0");
            sb.append(activity.unit);
            activity.tempText = sb.toString();
        }
        activity.invalidate();
    }
}
