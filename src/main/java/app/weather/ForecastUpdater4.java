/*
 * Refreshes a WeatherView5 from holder.provider: city, condition, unit, the next two weekday
 * labels and the current temperature. It then builds the temperature text and two forecast range
 * strings in Celsius or Fahrenheit and invalidates the view.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class ForecastUpdater4 implements Runnable {
	public final WeatherView5 holder;

	public ForecastUpdater4(WeatherView5 holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.city = holder.provider.getTempCity();
		holder.condition = holder.provider.getTempCondition();
		holder.unit = holder.provider.getTempUnit();
		holder.day1 = LauncherUtils.formatDateOffset("EEE", 1);
		holder.day2 = LauncherUtils.formatDateOffset("EEE", 2);

		holder.currentTemp = holder.provider.getTempCurrent();
		// The unit test is case-insensitive and null-safe: "c" picks Celsius, while null or any
		// other value takes the Fahrenheit helpers.
		if ("C".equalsIgnoreCase(holder.unit)) {
			holder.temperature = new StringBuilder().append(
					holder.currentTemp).append("°")
					.append(holder.unit).toString();
			// forecast1 and forecast2 get the same inputs: currentTemp with the "-" and "°"
			// separators, then the unit. Each therefore holds the text those helpers produce for
			// the current temperature.
			StringBuilder firstBuilder = new StringBuilder();
			GeometryHelper.appendLowTemp(holder.currentTemp, firstBuilder, "-");
			GeometryHelper.appendHighTemp(holder.currentTemp, firstBuilder, "°");
			holder.forecast1 = firstBuilder.append(holder.unit).toString();
			StringBuilder secondBuilder = new StringBuilder();
			GeometryHelper.appendLowTemp(holder.currentTemp, secondBuilder, "-");
			GeometryHelper.appendHighTemp(holder.currentTemp, secondBuilder, "°");
			holder.forecast2 = secondBuilder.append(holder.unit).toString();
		} else {
			StringBuilder temperatureBuilder = new StringBuilder();
			GeometryHelper.appendFahrenheit(holder.currentTemp, temperatureBuilder, "°");
			holder.temperature = temperatureBuilder.append(holder.unit).toString();
			StringBuilder firstBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(holder.currentTemp, firstBuilder, "-");
			AngleMath.appendHighFahrenheit(holder.currentTemp, firstBuilder, "°");
			holder.forecast1 = firstBuilder.append(holder.unit).toString();
			StringBuilder secondBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(holder.currentTemp, secondBuilder, "-");
			AngleMath.appendHighFahrenheit(holder.currentTemp, secondBuilder, "°");
			holder.forecast2 = secondBuilder.append(holder.unit).toString();
		}
		holder.invalidate();
	}
}
