/*
 * Pulls the latest city, condition, unit and min/max temperatures from the widget's callback into
 * fields of an OutsideTempView2. It then builds the current, low and high display strings with a
 * degree sign and the unit, and invalidates the widget so its next draw shows them. Every field is
 * written before the single invalidate call, so a redraw triggered by this run sees all the new
 * strings together.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ForecastTextRefresher
        implements Runnable {
    /**
     * The view whose fields each run overwrites; it is held for the runnable's lifetime.
     */
    public final OutsideTempView2 widget;

    public ForecastTextRefresher(OutsideTempView2 weatherWidget) {
        this.widget = weatherWidget;
    }

    @Override
    public final void run() {
        // The unit is read here, before the branch below depends on it.
        this.widget.city = this.widget.callback.getTempCity();
        this.widget.condition = this.widget.callback.getTempCondition();
        this.widget.tempUnit = this.widget.callback.getTempUnit();
        this.widget.minTemp = this.widget.callback.getTempMin();
        this.widget.maxTemp = this.widget.callback.getTempMax();
        // equalsIgnoreCase matches "C" or "c"; a null or any other unit takes the Fahrenheit
        // branch.
        if ("C".equalsIgnoreCase(this.widget.tempUnit)) {
            StringBuilder sb = new StringBuilder();
            // Both branches set temperature, lowTemp and highTemp; the other branch converts all
            // three to Fahrenheit.
            ViewHelper.appendCurrentTemp(this.widget.callback, sb, "°");
            sb.append(this.widget.tempUnit);
            this.widget.temperature = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.widget.minTemp);
            // (char) 176 is the degree sign, the same character as the "°" literal passed to the
            // helper above.
            sb2.append((char) 176);
            sb2.append(this.widget.tempUnit);
            this.widget.lowTemp = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(this.widget.maxTemp);
            sb3.append((char) 176);
            sb3.append(this.widget.tempUnit);
            this.widget.highTemp = sb3.toString();
        } else {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(LauncherUtils.toFahrenheit(this.widget.minTemp));
            sb5.append((char) 176);
            sb5.append(this.widget.tempUnit);
            this.widget.lowTemp = sb5.toString();
            StringBuilder sb6 = new StringBuilder();
            sb6.append(LauncherUtils.toFahrenheit(this.widget.maxTemp));
            sb6.append((char) 176);
            sb6.append(this.widget.tempUnit);
            this.widget.highTemp = sb6.toString();
            StringBuilder sb7 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.widget.callback, sb7, "°");
            sb7.append(this.widget.tempUnit);
            this.widget.temperature = sb7.toString();
        }
        this.widget.invalidate();
    }
}
