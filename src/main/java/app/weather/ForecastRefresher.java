package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/**
 * Refreshes forecast range view with the latest temperatures.
 */
public final class ForecastRefresher implements Runnable {

    public final ForecastRangeView target;

    public ForecastRefresher(ForecastRangeView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Low and high are read once into locals, and both branches format those same values.
        int low = target.listener.getTempMin();
        int high = target.listener.getTempMax();
        target.conditionText = target.listener.getTempCondition();
        target.labelText = target.listener.getTempUnit();
        // The comparison ignores case. Any other unit, null included, goes to the scaled
        // formatting.
        if ("C".equalsIgnoreCase(target.labelText)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendFromSource(target.listener, sb, "°");
            target.temperatureText = sb.append(target.labelText).toString();
            // For Celsius, low and high are built by appendSuffix, with the unit appended to its
            // result.
            target.lowText = WaveMath.newBuilderWith(low, "°").append(target.labelText).toString();
            target.highText = WaveMath.newBuilderWith(high, "°").append(target.labelText).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendConfigValue(target.listener, sb, "°");
            target.temperatureText = sb.append(target.labelText).toString();
            sb = new StringBuilder();
            GeometryHelper.appendFormattedInt(low, sb, "°");
            target.lowText = sb.append(target.labelText).toString();
            sb = new StringBuilder();
            GeometryHelper.appendFormattedInt(high, sb, "°");
            target.highText = sb.append(target.labelText).toString();
        }
        // This is needed for the new texts to be drawn.
        target.invalidate();
    }
}
