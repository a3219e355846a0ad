package app.weather;

import app.wallpaper.GeometryHelper;

/**
 * Copies city, temperature and unit from AppPrefs into the GaugeView, then redraws it. The view's
 * unit field receives the unit string.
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
        v.currentTemp = v.dataSource.getTempCurrent();
        v.unit = v.dataSource.getTempUnit();
        // The match is case-insensitive, so both "C" and "c" take the plain concatenation branch.
        if ("C".equalsIgnoreCase(v.unit)) {
            v.temperature = v.currentTemp + "°" + v.unit;
        } else {
            final StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFahrenheit(v.currentTemp, builder, "°");
            v.temperature = builder.append(v.unit).toString();
        }
        this.view.invalidate();
    }
}
