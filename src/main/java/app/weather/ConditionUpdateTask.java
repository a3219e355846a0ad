/*
 * Copies city, condition and unit from the owning CompactWeatherWidget's data source into its
 * fields, builds its temperature string according to the unit, and asks the widget to redraw.
 */
package app.weather;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Sets the icon, city, condition and temperature text on CompactWeatherWidget, then redraws it.
 */
public final class ConditionUpdateTask implements Runnable {
    public final CompactWeatherWidget owner;

    public ConditionUpdateTask(CompactWeatherWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CompactWeatherWidget widget = owner;
        // The icon is set to the same cloud drawable on every run, whatever the condition text
        // says.
        widget.icon = widget.context.getResources().getDrawable(R.drawable.cloud_white);
        widget.city = widget.dataSource.getTempCity();
        widget.condition = widget.dataSource.getTempCondition();
        widget.tempUnit = widget.dataSource.getTempUnit();
        // Matched case-insensitively. Any other unit, including null, uses the appendCurrentFahrenheit
        // path.
        if ("C".equalsIgnoreCase(widget.tempUnit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendCurrentTemp(widget.dataSource, sb, "°");
            // The unit is appended last, after whatever the helper wrote, so highTemp always ends
            // with the unit string itself.
            widget.highTemp = sb.append(widget.tempUnit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(widget.dataSource, sb, "°");
            widget.highTemp = sb.append(widget.tempUnit).toString();
        }
        // Redraw is requested only after all fields are set, so the next draw sees them together.
        this.owner.invalidate();
    }
}
