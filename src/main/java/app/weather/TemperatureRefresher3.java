package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

/** Runnable that reloads all temperature and day-label text fields. */
public final class TemperatureRefresher3 implements Runnable {
    public final CalendarWidget host;

    public TemperatureRefresher3(CalendarWidget host) {
        this.host = host;
    }

    /**
     * Reloads all label and temperature fields first and invalidates last, so the redraw reads one
     * consistent set of values.
     */
    @Override
    public final void run() {
        final CalendarWidget widget = this.host;
        // Day offsets 1 through 6 fill the six day labels in order, all with the same "EEE"
        // pattern.
        widget.monLabel = LauncherUtils.formatDay("EEE", 1);
        widget.tueLabel = LauncherUtils.formatDay("EEE", 2);
        widget.wedLabel = LauncherUtils.formatDay("EEE", 3);
        widget.thuLabel = LauncherUtils.formatDay("EEE", 4);
        widget.friLabel = LauncherUtils.formatDay("EEE", 5);
        widget.satLabel = LauncherUtils.formatDay("EEE", 6);
        widget.city = widget.listener.getCityName();
        widget.condition = widget.listener.getConditionText();
        widget.unit = widget.listener.getTemperatureUnit();
        final int temp = widget.listener.getTemperature();
        // Only "C", in any letter case, keeps the reading as it is. Every other unit, including a
        // null one, takes the conversion branch.
        if ("C".equalsIgnoreCase(widget.unit)) {
            widget.currentTemp = ViewStyler.newBuilder(temp, "°").append(widget.unit).toString();
            StringBuilder monBuilder = new StringBuilder();
            // Every day range gets the current reading at both ends, so all six day fields receive
            // text built from identical arguments.
            ViewUtils.appendRange(temp, monBuilder, "-", temp, "°");
            widget.monTemp = monBuilder.append(widget.unit).toString();
            StringBuilder tueBuilder = new StringBuilder();
            ViewUtils.appendRange(temp, tueBuilder, "-", temp, "°");
            widget.tueTemp = tueBuilder.append(widget.unit).toString();
            StringBuilder wedBuilder = new StringBuilder();
            ViewUtils.appendRange(temp, wedBuilder, "-", temp, "°");
            widget.wedTemp = wedBuilder.append(widget.unit).toString();
            StringBuilder thuBuilder = new StringBuilder();
            ViewUtils.appendRange(temp, thuBuilder, "-", temp, "°");
            widget.thuTemp = thuBuilder.append(widget.unit).toString();
            StringBuilder friBuilder = new StringBuilder();
            ViewUtils.appendRange(temp, friBuilder, "-", temp, "°");
            widget.friTemp = friBuilder.append(widget.unit).toString();
            StringBuilder satBuilder = new StringBuilder();
            ViewUtils.appendRange(temp, satBuilder, "-", temp, "°");
            widget.satTemp = satBuilder.append(widget.unit).toString();
        } else {
            // The reading is converted once here and reused for the current text and all six day
            // ranges.
            final int scaledTemp = LauncherUtils.convertTemperature(temp);
            widget.currentTemp = ViewStyler.newBuilder(scaledTemp, "°").append(widget.unit).toString();
            StringBuilder monBuilder = new StringBuilder();
            ViewUtils.appendRange(scaledTemp, monBuilder, "-", scaledTemp, "°");
            widget.monTemp = monBuilder.append(widget.unit).toString();
            StringBuilder tueBuilder = new StringBuilder();
            ViewUtils.appendRange(scaledTemp, tueBuilder, "-", scaledTemp, "°");
            widget.tueTemp = tueBuilder.append(widget.unit).toString();
            StringBuilder wedBuilder = new StringBuilder();
            ViewUtils.appendRange(scaledTemp, wedBuilder, "-", scaledTemp, "°");
            widget.wedTemp = wedBuilder.append(widget.unit).toString();
            StringBuilder thuBuilder = new StringBuilder();
            ViewUtils.appendRange(scaledTemp, thuBuilder, "-", scaledTemp, "°");
            widget.thuTemp = thuBuilder.append(widget.unit).toString();
            StringBuilder friBuilder = new StringBuilder();
            ViewUtils.appendRange(scaledTemp, friBuilder, "-", scaledTemp, "°");
            widget.friTemp = friBuilder.append(widget.unit).toString();
            StringBuilder satBuilder = new StringBuilder();
            ViewUtils.appendRange(scaledTemp, satBuilder, "-", scaledTemp, "°");
            widget.satTemp = satBuilder.append(widget.unit).toString();
        }
        // Invalidate only after every field is assigned, so the next onDraw sees the new values.
        widget.invalidate();
    }
}
