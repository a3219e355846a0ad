package app.weather;

import paint.AngleMath;
import app.wallpaper.GeometryHelper;

/**
 * Fills a WeatherWidgetView with six day labels, city, condition and temperature strings from its
 * callback, then invalidates the view.
 */
public final class WeatherDataUpdater2 implements java.lang.Runnable {
    public final app.weather.WeatherWidgetView data;

    public WeatherDataUpdater2(final app.weather.WeatherWidgetView viewState) {
        this.data = viewState;
    }

    @Override
    public final void run() {
        final app.weather.WeatherWidgetView viewState = this.data;
        // The slot names mon to sat are fixed. What each label shows depends only on its offset, 1
        // to 6.
        viewState.monLabel = app.util.LauncherUtils.formatDateOffset("EEE", 1);
        viewState.tueLabel = app.util.LauncherUtils.formatDateOffset("EEE", 2);
        viewState.wedLabel = app.util.LauncherUtils.formatDateOffset("EEE", 3);
        viewState.thuLabel = app.util.LauncherUtils.formatDateOffset("EEE", 4);
        viewState.friLabel = app.util.LauncherUtils.formatDateOffset("EEE", 5);
        viewState.satLabel = app.util.LauncherUtils.formatDateOffset("EEE", 6);
        viewState.cityName = viewState.callback.getTempCity();
        viewState.conditionText = viewState.callback.getTempCondition();
        viewState.unitLabel = viewState.callback.getTempUnit();
        // sampleCount holds the value from getTempCurrent. Every string below is built from it.
        viewState.sampleCount = viewState.callback.getTempCurrent();
        // The comparison ignores case, so "c" takes this branch. Any other unit, null included,
        // goes to the else branch.
        if ("C".equalsIgnoreCase(viewState.unitLabel)) {
            // For example, sampleCount 7 with unit "C" gives "7°C". All six day strings are built
            // from the same current value.
            viewState.currentTemp = (viewState.sampleCount + "°" + viewState.unitLabel);
            final java.lang.StringBuilder monBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, monBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, monBuilder, "°");
            viewState.monTemp = monBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder tueBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, tueBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, tueBuilder, "°");
            viewState.tueTemp = tueBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder wedBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, wedBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, wedBuilder, "°");
            viewState.wedTemp = wedBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder thuBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, thuBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, thuBuilder, "°");
            viewState.thuTemp = thuBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder friBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, friBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, friBuilder, "°");
            viewState.friTemp = friBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder satBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, satBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, satBuilder, "°");
            viewState.satTemp = satBuilder.append(viewState.unitLabel).toString();
        } else {
            // Outside Celsius, the value returned by toScaledSize overwrites sampleCount.
            // currentTemp and all six day strings then use that result.
            viewState.sampleCount = app.util.LauncherUtils.toScaledSize(viewState.sampleCount);
            viewState.currentTemp = (viewState.sampleCount + "°" + viewState.unitLabel);
            final java.lang.StringBuilder monBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, monBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, monBuilder, "°");
            viewState.monTemp = monBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder tueBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, tueBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, tueBuilder, "°");
            viewState.tueTemp = tueBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder wedBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, wedBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, wedBuilder, "°");
            viewState.wedTemp = wedBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder thuBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, thuBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, thuBuilder, "°");
            viewState.thuTemp = thuBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder friBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, friBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, friBuilder, "°");
            viewState.friTemp = friBuilder.append(viewState.unitLabel).toString();
            final java.lang.StringBuilder satBuilder = new java.lang.StringBuilder();
            GeometryHelper.appendFormattedNumber(viewState.sampleCount, satBuilder, "-");
            GeometryHelper.appendFormattedFloat(viewState.sampleCount, satBuilder, "°");
            viewState.satTemp = satBuilder.append(viewState.unitLabel).toString();
        }
        // Runs only after every field is set, so the redraw sees the full update.
        this.data.invalidate();
    }
}
