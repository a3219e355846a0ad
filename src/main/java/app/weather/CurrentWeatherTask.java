package app.weather;

import paint.AngleMath;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

/**
 * Refresh runnable for CircularWeatherView. It copies preference values into the owner and
 * redraws.
 */
public final class CurrentWeatherTask implements Runnable {
    public final CircularWeatherView owner;

    public CurrentWeatherTask(CircularWeatherView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.listener.getTempCity();
        owner.unit = owner.listener.getTempUnit();
        // The fields textSize, padding and spacing hold the current, minimum and maximum
        // temperature.
        owner.textSize = owner.listener.getTempCurrent();
        owner.padding = owner.listener.getTempMin();
        owner.spacing = owner.listener.getTempMax();
        owner.firstDay = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.secondDay = LauncherUtils.formatDateOffset("EEEE", 1);
        // The unit matches "C" in any case. Any other unit, including null or empty, takes the
        // converting branch.
        if ("C".equalsIgnoreCase(owner.unit)) {
            owner.firstTemp = owner.padding + "-" + owner.spacing + "°" + owner.unit;
            StringBuilder builder = new StringBuilder();
            // secondTemp is derived from the current temperature alone, not from the minimum and
            // maximum.
            GeometryHelper.appendFormattedNumber(owner.textSize, builder, "-");
            GeometryHelper.appendFormattedFloat(owner.textSize, builder, "°");
            owner.secondTemp = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFormattedInt(owner.padding, builder, "-");
            GeometryHelper.appendFormattedInt(owner.spacing, builder, "°");
            owner.firstTemp = builder.append(owner.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewHelper.appendFormattedTime(owner.textSize, builder1, "-");
            AngleMath.appendDegrees(owner.textSize, builder1, "°");
            owner.secondTemp = builder1.append(owner.unit).toString();
        }
        owner.invalidate();
    }
}
