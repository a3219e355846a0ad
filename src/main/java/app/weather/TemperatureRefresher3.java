/*
 * Refreshes a ForecastWidget3 with six day labels and six per-day temperature strings, then
 * requests a redraw. The day labels use the "EEE" pattern with offsets 1 to 6. City, condition and
 * unit come from the listener, and one current reading feeds every temperature string. For a
 * non-Celsius unit that reading is converted once and the converted value is used everywhere.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/** Runnable that reloads all temperature and day-label text fields. */
public final class TemperatureRefresher3 implements Runnable {
    public final ForecastWidget3 host;

    public TemperatureRefresher3(ForecastWidget3 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        final ForecastWidget3 widget = this.host;
        // Offsets 1 to 6 give six consecutive labels, one per day field, in the order of the
        // fields.
        widget.monLabel = LauncherUtils.formatDateOffset("EEE", 1);
        widget.tueLabel = LauncherUtils.formatDateOffset("EEE", 2);
        widget.wedLabel = LauncherUtils.formatDateOffset("EEE", 3);
        widget.thuLabel = LauncherUtils.formatDateOffset("EEE", 4);
        widget.friLabel = LauncherUtils.formatDateOffset("EEE", 5);
        widget.satLabel = LauncherUtils.formatDateOffset("EEE", 6);
        widget.city = widget.listener.getTempCity();
        widget.condition = widget.listener.getTempCondition();
        widget.unit = widget.listener.getTempUnit();
        // Read once into a local, so every string in this run is built from the same reading even
        // if the listener's value changes meanwhile.
        final int temp = widget.listener.getTempCurrent();
        // A case-insensitive match on "C" selects the unconverted value. Any other unit, null
        // included, takes the conversion branch.
        if ("C".equalsIgnoreCase(widget.unit)) {
            widget.currentTemp = WaveMath.newBuilderWith(temp, "°").append(widget.unit).toString();
            StringBuilder monBuilder = new StringBuilder();
            // The same value is passed as both ends of the range, and identical arguments are used
            // for each day, so all six day strings come out the same within one run.
            ViewUtils.appendTempRange(temp, monBuilder, "-", temp, "°");
            widget.monTemp = monBuilder.append(widget.unit).toString();
            StringBuilder tueBuilder = new StringBuilder();
            ViewUtils.appendTempRange(temp, tueBuilder, "-", temp, "°");
            widget.tueTemp = tueBuilder.append(widget.unit).toString();
            StringBuilder wedBuilder = new StringBuilder();
            ViewUtils.appendTempRange(temp, wedBuilder, "-", temp, "°");
            widget.wedTemp = wedBuilder.append(widget.unit).toString();
            StringBuilder thuBuilder = new StringBuilder();
            ViewUtils.appendTempRange(temp, thuBuilder, "-", temp, "°");
            widget.thuTemp = thuBuilder.append(widget.unit).toString();
            StringBuilder friBuilder = new StringBuilder();
            ViewUtils.appendTempRange(temp, friBuilder, "-", temp, "°");
            widget.friTemp = friBuilder.append(widget.unit).toString();
            StringBuilder satBuilder = new StringBuilder();
            ViewUtils.appendTempRange(temp, satBuilder, "-", temp, "°");
            widget.satTemp = satBuilder.append(widget.unit).toString();
        } else {
            // Converted once here and reused for the current string and all six day strings below.
            final int scaledTemp = LauncherUtils.toFahrenheit(temp);
            widget.currentTemp = WaveMath.newBuilderWith(scaledTemp, "°").append(widget.unit).toString();
            StringBuilder monBuilder = new StringBuilder();
            ViewUtils.appendTempRange(scaledTemp, monBuilder, "-", scaledTemp, "°");
            widget.monTemp = monBuilder.append(widget.unit).toString();
            StringBuilder tueBuilder = new StringBuilder();
            ViewUtils.appendTempRange(scaledTemp, tueBuilder, "-", scaledTemp, "°");
            widget.tueTemp = tueBuilder.append(widget.unit).toString();
            StringBuilder wedBuilder = new StringBuilder();
            ViewUtils.appendTempRange(scaledTemp, wedBuilder, "-", scaledTemp, "°");
            widget.wedTemp = wedBuilder.append(widget.unit).toString();
            StringBuilder thuBuilder = new StringBuilder();
            ViewUtils.appendTempRange(scaledTemp, thuBuilder, "-", scaledTemp, "°");
            widget.thuTemp = thuBuilder.append(widget.unit).toString();
            StringBuilder friBuilder = new StringBuilder();
            ViewUtils.appendTempRange(scaledTemp, friBuilder, "-", scaledTemp, "°");
            widget.friTemp = friBuilder.append(widget.unit).toString();
            StringBuilder satBuilder = new StringBuilder();
            ViewUtils.appendTempRange(scaledTemp, satBuilder, "-", scaledTemp, "°");
            widget.satTemp = satBuilder.append(widget.unit).toString();
        }
        // Called after all twelve strings and the header fields are set, so one redraw shows the
        // whole update.
        widget.invalidate();
    }
}
