/*
 * Copies city, condition and unit from the target view's callback into the view's fields. It then
 * builds the temperature label with the Celsius or the Fahrenheit helper, chosen by the unit, and
 * invalidates the view. Every field is written before the redraw is requested, so the next draw
 * sees the new values together.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ConditionTextUpdater implements Runnable {
        public final WeatherCardView7 target;

        public ConditionTextUpdater(WeatherCardView7 target) {
            this.target = target;
        }

        @Override
        public final void run() {
            target.cityName = target.callback.getTempCity();
            target.conditionText = target.callback.getTempCondition();
            target.unit = target.callback.getTempUnit();
            // The "C" match ignores case, so "c" behaves the same. The unit text goes both into
            // unit and after the temperature.
            if ("C".equalsIgnoreCase(target.unit)) {
                StringBuilder builder = new StringBuilder();
                ViewHelper.appendCurrentTemp(target.callback, builder, "°");
                target.temperatureText = builder.append(target.unit).toString();
            } else {
                // Any unit other than c or C, null included, takes this Fahrenheit branch.
                StringBuilder builder = new StringBuilder();
                ViewUtils.appendCurrentFahrenheit(target.callback, builder, "°");
                target.temperatureText = builder.append(target.unit).toString();
            }

            target.invalidate();
            target.invalidate();
        }

    }
