/*
 * Runs as a Runnable against one WeatherView and reads all four values from its callback before
 * any formatting. Only the temperature text depends on the unit: Celsius goes through
 * WaveMath.newBuilderWith with the degree sign, and any other unit goes through
 * GeometryHelper.appendFahrenheit.
 */
package app.weather;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

/**
 * Copies unit, city, condition and current temperature from WeatherView's callback into display
 * text, then invalidates the view. tempUnit holds the unit.
 */
public final class ConditionUpdater implements java.lang.Runnable {
    public final app.weather.WeatherView data;

    public ConditionUpdater(final app.weather.WeatherView viewState) {
        this.data = viewState;
    }

    @Override
    public final void run() {
        final app.weather.WeatherView viewState = this.data;
        viewState.tempUnit = viewState.callback.getTempUnit();
        viewState.cityName = viewState.callback.getTempCity();
        viewState.conditionText = viewState.callback.getTempCondition();
        final int current = viewState.callback.getTempCurrent();
        // The unit check ignores case, so "c" also takes this branch. A null unit goes to the else
        // branch, because equalsIgnoreCase(null) returns false.
        if ("C".equalsIgnoreCase(viewState.tempUnit)) {
            viewState.temperatureText = WaveMath.newBuilderWith(current, "°").append(viewState.tempUnit).toString();
        } else {
            final java.lang.StringBuilder builder = new java.lang.StringBuilder();
            GeometryHelper.appendFahrenheit(current, builder, "°");
            viewState.temperatureText = builder.append(viewState.tempUnit).toString();
        }
        // invalidate runs only after every field is written, so the next draw sees one complete
        // update. View.invalidate must be called on the UI thread.
        this.data.invalidate();
    }
}
