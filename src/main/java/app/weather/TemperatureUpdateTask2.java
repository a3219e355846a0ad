/*
 * Copies city, condition and unit from the card's dataSource into the WeatherCard3 fields, builds
 * the temperature text with a degree sign and the unit, and invalidates the card so it redraws.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureUpdateTask2 implements Runnable {

	public final WeatherCard3 owner;

	public TemperatureUpdateTask2(final WeatherCard3 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.city = owner.dataSource.getTempCity();
		owner.condition = owner.dataSource.getTempCondition();
		owner.unit = owner.dataSource.getTempUnit();
		// Only a case-insensitive C uses appendCurrentTemp; any other unit, null included, uses
		// appendCurrentFahrenheit.
		if ("C".equalsIgnoreCase(owner.unit)) {
			StringBuilder builder = new StringBuilder();
			ViewHelper.appendCurrentTemp(owner.dataSource, builder, "\u00b0");
			owner.temperature = builder.append(owner.unit).toString();
		} else {
			StringBuilder builder = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(owner.dataSource, builder, "\u00b0");
			owner.temperature = builder.append(owner.unit).toString();
		}
		owner.invalidate();
	}
}
