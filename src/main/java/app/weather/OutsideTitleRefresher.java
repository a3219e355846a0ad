/*
 * Copies weather data from a TemperatureWidgetSmall's listener into its text fields and then
 * redraws it. The unit read from the listener chooses between the Celsius and Fahrenheit helpers,
 * and the unit itself is appended after the degree sign.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class OutsideTitleRefresher implements Runnable {
    public final TemperatureWidgetSmall owner;

    public OutsideTitleRefresher(TemperatureWidgetSmall manager) {

        this.owner = manager;
    }

    @Override
    public void run() {

        TemperatureWidgetSmall view = owner;
        // The condition is upper-cased and suffixed, so Cloudy becomes CLOUDY OUTSIDE.
        view.conditionText = view.listener.getTempCondition().toUpperCase() + " OUTSIDE";

        // The assignment inside the test stores the unit in the field before the comparison, so
        // both branches append it.
        if ("C".equalsIgnoreCase(view.unit = view.listener.getTempUnit())) {
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.listener, builder1, "\u00b0");
            builder1.append(view.unit);
            view.temperatureText = builder1.toString();
        } else {
            StringBuilder builder1 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.listener, builder1, "\u00b0");
            builder1.append(view.unit);
            view.temperatureText = builder1.toString();
        }

        view.invalidate();
    }
}
