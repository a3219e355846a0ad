package app.weather;

import app.wallpaper.GeometryHelper;
import app.util.LauncherUtils;

/**
 * Refreshes temperature gauge view with the latest weather data.
 */
public final class TemperatureRefresher implements Runnable {

    /**
     * The view is shared with the caller; every field set in run() is written straight onto it.
     */
    public final ThermometerGaugeView view;

    public TemperatureRefresher(ThermometerGaugeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.rightBottomLabel = view.listener.getTempCity();
        view.leftBottomLabel = view.listener.getTempCondition();
        view.unitSymbol = view.listener.getTempUnit();
        view.currentTemperature = view.listener.getTempCurrent();
        // tickCountOuter holds the low and tickCountInner the high; they feed minPathLabel and
        // maxPathLabel below.
        view.tickCountOuter = view.listener.getTempMin();
        view.tickCountInner = view.listener.getTempMax();
        // The unit test ignores case, and a null unit is never equal to "C", so it takes the
        // scaled branch.
        if ("C".equalsIgnoreCase(view.unitSymbol)) {
            StringBuilder sb = new StringBuilder();
            sb.append(view.currentTemperature).append("°").append(view.unitSymbol);
            view.currentTemperatureText = sb.toString();
            sb = new StringBuilder();
            sb.append(view.minLabel).append(" - ").append(view.tickCountOuter).append("°").append(
                    view.unitSymbol);
            view.minPathLabel = sb.toString();
            sb = new StringBuilder();
            sb.append(view.maxLabel).append(" - ").append(view.tickCountInner).append("°").append(
                    view.unitSymbol);
            view.maxPathLabel = sb.toString();
            // Maps 0 to 60 onto a 0 to 110 needle span. For example, 30 gives 30 / 60 * 110 = 55.
            view.needleValue = (float) ((view.currentTemperature / 60.0) * 110.0);
        } else {
            StringBuilder sb = new StringBuilder();
            GeometryHelper.appendScaledValue(view.currentTemperature, sb, "°");
            view.currentTemperatureText = sb.append(view.unitSymbol).toString();
            sb = new StringBuilder();
            sb.append(view.minLabel).append(" - ");
            GeometryHelper.appendScaledValue(view.tickCountOuter, sb, "°");
            view.minPathLabel = sb.append(view.unitSymbol).toString();
            sb = new StringBuilder();
            sb.append(view.maxLabel).append(" - ");
            GeometryHelper.appendScaledValue(view.tickCountInner, sb, "°");
            view.maxPathLabel = sb.append(view.unitSymbol).toString();
            // Keeps the same 110 span but divides the toScaledSize result by 120 instead of 60.
            view.needleValue = (float) ((LauncherUtils.toScaledSize(view.currentTemperature) / 120.0) * 110.0);
        }
        // Without this, the new labels and needle only show on the next unrelated redraw.
        view.invalidate();
    }
}
