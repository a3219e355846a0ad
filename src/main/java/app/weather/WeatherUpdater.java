/*
 * Runnable that copies city, condition and unit from the owner's callback into the owner. It
 * builds the display temperature with a degree sign and the unit appended, then invalidates the
 * owner so it redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherUpdater implements Runnable {
    public final WeatherCurrentView owner;

    public WeatherUpdater(WeatherCurrentView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.city = owner.callback.getTempCity();
        owner.condition = owner.callback.getTempCondition();
        owner.unit = owner.callback.getTempUnit();

        // Only a unit of "C", in any case, uses appendCurrentTemp; every other value, null
        // included, takes the Fahrenheit helper.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.callback, sb, "°");
            sb.append(owner.unit);
            String dataBuilder1 = sb.toString();
            owner.temperature = dataBuilder1;
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.callback, sb, "°");
            sb.append(owner.unit);
            String dataBuilder2 = sb.toString();
            owner.temperature = dataBuilder2;
        }
        owner.invalidate();
    }
}
