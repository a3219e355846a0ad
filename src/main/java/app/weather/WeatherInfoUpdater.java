/*
 * Fills a DateWeatherView with month, year, city and temperature strings from holder.listener. It
 * then joins them with the view's label fields into three sentence lines (dateLine, maxLine and
 * minLine) and invalidates the view. The Celsius and Fahrenheit branches differ only in which
 * helpers format the numbers.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherInfoUpdater implements Runnable {

	public final DateWeatherView holder;

	public WeatherInfoUpdater(DateWeatherView holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.unit = holder.listener.getTempUnit();
		holder.city = holder.listener.getTempCity();
		holder.month = DateWeatherView.getMonth();
		holder.year = DateWeatherView.getYear();
		if ("C".equalsIgnoreCase(holder.unit)) {
			StringBuilder currentBuilder = new StringBuilder();
			ViewHelper.appendCurrentTemp(holder.listener, currentBuilder, "°");
			holder.temperatureValue = currentBuilder.append(holder.unit).toString();
			StringBuilder minBuilder = new StringBuilder();
			// The low and high readings come from holder.temperatureInt, which this method does
			// not set, so they reflect whatever value the view already holds.
			GeometryHelper.appendLowTemp(holder.temperatureInt, minBuilder, "°");
			holder.minTemp = minBuilder.append(holder.unit).toString();
			StringBuilder maxBuilder = new StringBuilder();
			GeometryHelper.appendHighTemp(holder.temperatureInt, maxBuilder, "°");
			holder.maxTemp = maxBuilder.append(holder.unit).toString();
		} else {
			StringBuilder currentBuilder = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(holder.listener, currentBuilder, "°");
			holder.temperatureValue = currentBuilder.append(holder.unit).toString();
			StringBuilder minBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(holder.temperatureInt, minBuilder, "°");
			holder.minTemp = minBuilder.append(holder.unit).toString();
			StringBuilder maxBuilder = new StringBuilder();
			AngleMath.appendHighFahrenheit(holder.temperatureInt, maxBuilder, "°");
			holder.maxTemp = maxBuilder.append(holder.unit).toString();
		}
		// The labels are joined with single spaces. For example, dateLine is the month, ofText and
		// year, then a comma, then weatherText and rightNowText.
		holder.dateLine = holder.month + " " + holder.ofText + " "
				+ holder.year + ", " + holder.weatherText + " " + holder.rightNowText;
		holder.maxLine = holder.isText + " "
				+ holder.temperatureValue + ", " + holder.todaysText + " "
				+ holder.maxText + " " + holder.isText + " "
				+ holder.maxTemp;
		// minLine puts ". " after minTemp and before haveGreatDayText, so minTemp closes a
		// sentence.
		holder.minLine = holder.andText + " " + holder.minText + " "
				+ holder.isText + " " + holder.minTemp + ". "
				+ holder.haveGreatDayText;

		holder.invalidate();
	}
}
