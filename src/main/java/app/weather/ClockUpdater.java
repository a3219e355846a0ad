/*
 * Copies the current temperature, city, condition and unit from holder.prefs into a
 * WeatherGaugeView2. It then builds temperatureText through the Celsius or Fahrenheit helper and
 * invalidates the view so the next draw shows the new values.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ClockUpdater implements Runnable {

	public final WeatherGaugeView2 holder;

	public ClockUpdater(WeatherGaugeView2 holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.temperature = holder.prefs.getTempCurrent();
		holder.cityName = holder.prefs.getTempCity();
		holder.conditionText = holder.prefs.getTempCondition();
		holder.unit = holder.prefs.getTempUnit();
		// A null or non-C unit fails this test and takes the Fahrenheit branch.
		if ("C".equalsIgnoreCase(holder.unit)) {
			StringBuilder builder = new StringBuilder();
			ViewHelper.appendCurrentTemp(holder.prefs, builder, "°");
			holder.temperatureText = builder.append(holder.unit).toString();
		} else {
			StringBuilder builder = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(holder.prefs, builder, "°");
			holder.temperatureText = builder.append(holder.unit).toString();
		}
		holder.invalidate();
	}
}
