package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

/**
 * Fills the WeatherState text fields from its data source, then redraws the widget.
 */
public final class WeatherRefreshTask implements Runnable {

    public final WeatherState owner;

    public WeatherRefreshTask(WeatherState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeatherState widget = owner;
        // Short weekday names for one and two days ahead.
        widget.nextDay = LauncherUtils.getShortDayNameOffset(1);
        widget.thirdDay = LauncherUtils.getShortDayNameOffset(2);
        widget.city = widget.dataSource.getCity();
        widget.condition = widget.dataSource.getTempCondition();
        widget.unit = widget.dataSource.getTempUnit();
        int current = widget.dataSource.getTempCurrent();
        // The unit is matched case-insensitively, so "c" also takes this branch. Any other value,
        // including null, goes to the else branch.
        if ("C".equalsIgnoreCase(widget.unit)) {
            widget.temp = ViewStyler.builderOf(current, "°")
                    .append(widget.unit)
                    .toString();
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendFormattedInt(current, sb, "°");
            widget.temp = sb.append(widget.unit).toString();
        }
        // In Celsius both day ranges are built from the current temperature alone. Otherwise the
        // lower and upper bounds come from separate subtractRandomOffset and addRandomOffset calls
        // for each day.
        if ("C".equalsIgnoreCase(widget.unit)) {
            widget.temp = ViewStyler.builderOf(current, "°").append(widget.unit).toString();
            StringBuilder minSb = new StringBuilder();
            ViewUtils.appendFormatted(current, minSb, "-", current, "°");
            minSb.append(widget.unit);
            widget.nextDayTemp = minSb.toString();
            StringBuilder maxSb = new StringBuilder();
            ViewUtils.appendFormatted(current, maxSb, "-", current, "°");
            maxSb.append(widget.unit);
            widget.thirdDayTemp = maxSb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendFormattedInt(current, sb, "°");
            widget.temp = sb.append(widget.unit).toString();
            StringBuilder minSb = new StringBuilder();
            int minTemp = LauncherUtils.subtractRandomOffset(current);
            minSb.append(LauncherUtils.toScaledSize(minTemp)).append("-");
            int maxTemp = LauncherUtils.addRandomOffset(current);
            minSb.append(LauncherUtils.toScaledSize(maxTemp)).append("°").append(widget.unit);
            widget.nextDayTemp = minSb.toString();
            StringBuilder maxSb = new StringBuilder();
            int minTemp2 = LauncherUtils.subtractRandomOffset(current);
            maxSb.append(LauncherUtils.toScaledSize(minTemp2)).append("-");
            int maxTemp2 = LauncherUtils.addRandomOffset(current);
            maxSb.append(LauncherUtils.toScaledSize(maxTemp2)).append("°").append(widget.unit);
            widget.thirdDayTemp = maxSb.toString();
        }
        // Invalidated only after every field is assigned, so the next draw reads a complete set.
        this.owner.invalidate();
    }
}
