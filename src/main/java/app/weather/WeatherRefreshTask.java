/*
 * Fills WeatherWidget2's day names, city, condition, current temperature and two day ranges from
 * its data source, then requests a redraw. The unit decides the formatting. "C" in any case uses
 * the WaveMath and ViewUtils builders, and any other value uses GeometryHelper.appendFahrenheit
 * and LauncherUtils.toFahrenheit.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/**
 * Fills the WeatherWidget2 text fields from its data source, then redraws the widget.
 */
public final class WeatherRefreshTask implements Runnable {

    public final WeatherWidget2 owner;

    public WeatherRefreshTask(WeatherWidget2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeatherWidget2 widget = owner;
        // Day names use offsets 1 and 2 and are set on every run, regardless of unit.
        widget.dayOneName = LauncherUtils.getShortDayNameOffset(1);
        widget.dayTwoName = LauncherUtils.getShortDayNameOffset(2);
        widget.city = widget.dataSource.getTempCity();
        widget.condition = widget.dataSource.getTempCondition();
        widget.degreeUnit = widget.dataSource.getTempUnit();
        // The current reading is fetched once and reused for the current text and both ranges.
        int current = widget.dataSource.getTempCurrent();
        if ("C".equalsIgnoreCase(widget.degreeUnit)) {
            widget.currentTemp = WaveMath.newBuilderWith(current, "°")
                    .append(widget.degreeUnit)
                    .toString();
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(current, sb, "°");
            widget.currentTemp = sb.append(widget.degreeUnit).toString();
        }
        if ("C".equalsIgnoreCase(widget.degreeUnit)) {
            widget.currentTemp = WaveMath.newBuilderWith(current, "°").append(widget.degreeUnit).toString();
            StringBuilder minSb = new StringBuilder();
            // Each range passes current as both ends to ViewUtils.appendTempRange with "-" and
            // "°", and the unit is appended afterwards.
            ViewUtils.appendTempRange(current, minSb, "-", current, "°");
            minSb.append(widget.degreeUnit);
            widget.dayOneRange = minSb.toString();
            StringBuilder maxSb = new StringBuilder();
            ViewUtils.appendTempRange(current, maxSb, "-", current, "°");
            maxSb.append(widget.degreeUnit);
            widget.dayTwoRange = maxSb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendFahrenheit(current, sb, "°");
            widget.currentTemp = sb.append(widget.degreeUnit).toString();
            StringBuilder minSb = new StringBuilder();
            // Each day calls subtractRandomOffset and addRandomOffset separately and converts both
            // results with toFahrenheit. If the conversions return 41 and 50 with unit "F", the
            // range reads "41-50°F".
            int minTemp = LauncherUtils.subtractRandomOffset(current);
            minSb.append(LauncherUtils.toFahrenheit(minTemp)).append("-");
            int maxTemp = LauncherUtils.addRandomOffset(current);
            minSb.append(LauncherUtils.toFahrenheit(maxTemp)).append("°").append(widget.degreeUnit);
            widget.dayOneRange = minSb.toString();
            StringBuilder maxSb = new StringBuilder();
            int minTemp2 = LauncherUtils.subtractRandomOffset(current);
            maxSb.append(LauncherUtils.toFahrenheit(minTemp2)).append("-");
            int maxTemp2 = LauncherUtils.addRandomOffset(current);
            maxSb.append(LauncherUtils.toFahrenheit(maxTemp2)).append("°").append(widget.degreeUnit);
            widget.dayTwoRange = maxSb.toString();
        }
        // The redraw follows once all the text fields have been replaced.
        this.owner.invalidate();
    }
}
