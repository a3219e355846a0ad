/*
 * Rebuilds the display strings of a WeatherDetailView2 from its prefs: city, condition and unit
 * are read first, then combined with the view's labels into out, input, value, text and cityName,
 * and the view is invalidated so its next draw shows them.
 */
package app.weather;

import layout.LayoutHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherTextUpdater implements Runnable {
    public final WeatherDetailView2 owner;

    public WeatherTextUpdater(WeatherDetailView2 callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        WeatherDetailView2 owner = this.owner;
        owner.cityText = owner.prefs.getTempCity();
        owner.conditionText = owner.prefs.getTempCondition();
        owner.unit = owner.prefs.getTempUnit();
        StringBuilder sb = new StringBuilder();
        LayoutHelper.appendWithSeparator(owner.isToday, sb, " ");
        sb.append(owner.weatherData.toUpperCase());
        owner.out = sb.toString();
        // The colon is stripped from currentLabel, so "Now:" becomes "Now".
        owner.input = owner.currentLabel.replace(":", "") + " " + owner.weatherData + " " + owner.isIn + " " + owner.cityText + " " + owner.cityLabel;
        owner.value = owner.shouldNot + "  " + owner.conditionText + " " + owner.outsideLabel;
        // Only a unit of "C", in any case, uses the Celsius reading; any other value, including
        // empty, takes the Fahrenheit path.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder sb2 = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.prefs, sb2, "\u00b0");
            sb2.append(owner.unit);
            owner.text = sb2.toString();
        } else {
            StringBuilder sb3 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.prefs, sb3, "\u00b0");
            sb3.append(owner.unit);
            owner.text = sb3.toString();
        }
        // This must come after text, which the footer embeds.
        owner.cityName = owner.number + " " + owner.condition + "  -  " + owner.text;
        // Invalidating last means the redraw sees every field written above.
        this.owner.invalidate();
    }
}
