/*
 * Refreshes a ForecastView6 from its listener. The runnable copies city, condition, unit and the
 * current, high and low temperatures, sets three date labels, builds display strings and then
 * calls invalidate(). The unit picks the formatting path: "C" in any case uses the plain append
 * helpers, anything else the Fahrenheit helpers. Because it calls invalidate() directly, it has to
 * run on the view's UI thread.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherRefreshTask2 implements Runnable {
    /**
     * View whose fields run() reads and overwrites.
     */
    public final ForecastView6 widget;

    public WeatherRefreshTask2(ForecastView6 widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        widget.cityName = widget.listener.getTempCity();
        widget.conditionText = widget.listener.getTempCondition();
        // tempUnit holds the temperature unit from here on, and every formatted label below
        // ends with it.
        widget.tempUnit = widget.listener.getTempUnit();
        widget.currentTemp = widget.listener.getTempCurrent();
        widget.highTemp = widget.listener.getTempMax();
        widget.lowTemp = widget.listener.getTempMin();
        // Offsets 1, 2 and 3 with the "EEE" pattern go to dayTwoLabel, dayThreeLabel and
        // rangeThree in that order.
        widget.dayTwoLabel = LauncherUtils.formatDateOffset("EEE", 1);
        widget.dayThreeLabel = LauncherUtils.formatDateOffset("EEE", 2);
        widget.rangeThree = LauncherUtils.formatDateOffset("EEE", 3);
        // equalsIgnoreCase also accepts "c"; a null tempUnit takes the else branch because the
        // literal is the receiver.
        if ("C".equalsIgnoreCase(widget.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(widget.listener, builder, "°");
            widget.cityText = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            // High and low are joined as value, degree sign and unit, so 12 with "C" gives "12°C".
            widget.highText = builder.append(widget.highTemp).append("°").append(widget.tempUnit).toString();
            builder = new StringBuilder();
            widget.lowText = builder.append(widget.lowTemp).append("°").append(widget.tempUnit).toString();
            builder = new StringBuilder();
            // rangeOne, rangeTwo and rangeFour are each built from currentTemp with "-" and "°"
            // passed to the two helpers, then end with the unit.
            GeometryHelper.appendLowTemp(widget.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(widget.currentTemp, builder, "°");
            widget.rangeOne = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            GeometryHelper.appendLowTemp(widget.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(widget.currentTemp, builder, "°");
            widget.rangeTwo = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            GeometryHelper.appendLowTemp(widget.currentTemp, builder, "-");
            GeometryHelper.appendHighTemp(widget.currentTemp, builder, "°");
            widget.rangeFour = builder.append(widget.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(widget.listener, builder, "°");
            widget.cityText = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(widget.highTemp, builder, "°");
            widget.highText = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(widget.lowTemp, builder, "°");
            widget.lowText = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(widget.currentTemp, builder, "-");
            AngleMath.appendHighFahrenheit(widget.currentTemp, builder, "°");
            widget.rangeOne = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(widget.currentTemp, builder, "-");
            AngleMath.appendHighFahrenheit(widget.currentTemp, builder, "°");
            widget.rangeTwo = builder.append(widget.tempUnit).toString();
            builder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(widget.currentTemp, builder, "-");
            AngleMath.appendHighFahrenheit(widget.currentTemp, builder, "°");
            widget.rangeFour = builder.append(widget.tempUnit).toString();
        }

        // Schedules a redraw so onDraw picks up the new strings.
        widget.invalidate();
    }
}
