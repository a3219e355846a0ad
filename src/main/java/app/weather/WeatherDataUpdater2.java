/*
 * Fills a WeatherWidgetView's text fields from its callback and from the date, then invalidates
 * the view so it redraws. Six short weekday labels come from LauncherUtils.formatDateOffset with
 * the "EEE" pattern and offsets 1 to 6. City, condition and unit come from the callback, followed
 * by the current temperature. The two branches build the same strings and differ only in first
 * passing the value through LauncherUtils.toFahrenheit. Every field is written before invalidate,
 * so one run publishes a complete set.
 */
package app.weather;

import paint.AngleMath;
import app.wallpaper.GeometryHelper;

public final class WeatherDataUpdater2 implements java.lang.Runnable {
    /**
     * The view this runnable writes into; each run reads the view's callback and overwrites its
     * fields.
     */
    public final app.weather.WeatherWidgetView data;

    public WeatherDataUpdater2(final app.weather.WeatherWidgetView viewState) {
        this.data = viewState;
    }

    @Override
    public final void run() {
        final app.weather.WeatherWidgetView viewState = this.data;
        // Labels are assigned by position: monLabel gets offset 1 and satLabel gets offset 6, so
        // the field names do not decide which weekday each one shows.
        viewState.monLabel = app.util.LauncherUtils.formatDateOffset("EEE", 1);
        viewState.tueLabel = app.util.LauncherUtils.formatDateOffset("EEE", 2);
        viewState.wedLabel = app.util.LauncherUtils.formatDateOffset("EEE", 3);
        viewState.thuLabel = app.util.LauncherUtils.formatDateOffset("EEE", 4);
        viewState.friLabel = app.util.LauncherUtils.formatDateOffset("EEE", 5);
        viewState.satLabel = app.util.LauncherUtils.formatDateOffset("EEE", 6);
        viewState.cityName = viewState.callback.getTempCity();
        viewState.conditionText = viewState.callback.getTempCondition();
        // The unit is read before the temperature because the branch below depends on unitLabel.
        viewState.unitLabel = viewState.callback.getTempUnit();
        // currentTempValue holds the value from getTempCurrent. Every string below is built from it.
        viewState.currentTempValue = viewState.callback.getTempCurrent();
        // The comparison ignores case, so "c" also counts as Celsius. A null unit takes the other
        // branch, because equalsIgnoreCase(null) returns false.
        if ("C".equalsIgnoreCase(viewState.unitLabel)) {
            // For example, currentTempValue 7 with unit "C" gives "7°C". All six day strings are built
            // from the same current value.
            viewState.currentTemp = (viewState.currentTempValue + "°" + viewState.unitLabel);
            final java.lang.StringBuilder monBuilder = new java.lang.StringBuilder();
            // Each day string is the appendLowTemp part with "-", then the appendHighTemp part
            // with "°", then the unit. A fresh StringBuilder per day keeps the six strings
            // separate.
            GeometryHelper.appendLowTemp(viewState.currentTempValue, monBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, monBuilder, "°");
            viewState.monTemp = monBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder tueBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, tueBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, tueBuilder, "°");
            viewState.tueTemp = tueBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder wedBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, wedBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, wedBuilder, "°");
            viewState.wedTemp = wedBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder thuBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, thuBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, thuBuilder, "°");
            viewState.thuTemp = thuBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder friBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, friBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, friBuilder, "°");
            viewState.friTemp = friBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder satBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, satBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, satBuilder, "°");
            viewState.satTemp = satBuilder.append(viewState.unitLabel).toString();
        } else {
            // Outside Celsius, the value returned by toFahrenheit overwrites currentTempValue.
            // currentTemp and all six day strings then use that result.
            viewState.currentTempValue = app.util.LauncherUtils.toFahrenheit(viewState.currentTempValue);
            viewState.currentTemp = (viewState.currentTempValue + "°" + viewState.unitLabel);
            // Same day-string construction as the Celsius branch, now fed the converted value.
            final java.lang.StringBuilder monBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, monBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, monBuilder, "°");
            viewState.monTemp = monBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder tueBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, tueBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, tueBuilder, "°");
            viewState.tueTemp = tueBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder wedBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, wedBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, wedBuilder, "°");
            viewState.wedTemp = wedBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder thuBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, thuBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, thuBuilder, "°");
            viewState.thuTemp = thuBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder friBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, friBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, friBuilder, "°");
            viewState.friTemp = friBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder satBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendLowTemp(viewState.currentTempValue, satBuilder, "-");
            GeometryHelper.appendHighTemp(viewState.currentTempValue, satBuilder, "°");
            viewState.satTemp = satBuilder.append(viewState.unitLabel).toString();
        }
        // invalidate comes last so the next draw sees all fields from this run. It schedules a
        // redraw rather than drawing at once, and it must be called on the UI thread.
        this.data.invalidate();
    }
}
