package app.weather;

import app.wallpaper.GeometryHelper;

/**
 * Copies city, temperature and unit from AppPrefs into the GaugeView, then redraws it. The view's
 * condition field receives the unit string.
 */
public final class TemperatureUpdater implements Runnable {
    public final GaugeView view;

    public TemperatureUpdater(final GaugeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        final GaugeView v = this.view;
        v.city = v.dataSource.getTempCity();
        v.extraValue = v.dataSource.getTempCurrent();
        v.condition = v.dataSource.getTempUnit();
        // The match is case-insensitive, so both "C" and "c" take the plain concatenation branch.
        if ("C".equalsIgnoreCase(v.condition)) {
            v.temperature = v.extraValue + "°" + v.condition;
        } else {
            final StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFormattedInt(v.extraValue, builder, "°");
            v.temperature = builder.append(v.condition).toString();
        }
        this.view.invalidate();
    }
}
