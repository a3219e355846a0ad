/*
 * Refreshes a ForecastTileView. It copies the city, condition, unit and the current, minimum and
 * maximum readings from its data source, and sets three weekday labels with the pattern "EEEE" for
 * offsets 0, 1 and 2. It then builds a headline temperature and three range strings and
 * invalidates the view. The unit text is stored in the field forecastDay1, while forecastDay1Label
 * to forecastDay3Label hold the weekday names.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Fills ForecastTileView's weekday labels and temperature strings from its data source, then
 * invalidates it.
 */
public final class ForecastRefresher2 implements Runnable {
	public final ForecastTileView view;

	public ForecastRefresher2(ForecastTileView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ForecastTileView view = this.view;
		view.cityText = view.dataSource.getTempCity();
		view.conditionText = view.dataSource.getTempCondition();
		// forecastDay1 receives the unit string here. It is the value tested against "C" and
		// appended after every "°" below.
		view.forecastDay1 = view.dataSource.getTempUnit();
		// currentTemp, minTemp and maxTemp hold the current, low and high temperatures.
		view.currentTemp = view.dataSource.getTempCurrent();
		view.minTemp = view.dataSource.getTempMin();
		view.maxTemp = view.dataSource.getTempMax();
		view.forecastDay1Label = LauncherUtils.formatDateOffset("EEEE", 0);
		view.forecastDay2Label = LauncherUtils.formatDateOffset("EEEE", 1);
		view.forecastDay3Label = LauncherUtils.formatDateOffset("EEEE", 2);
		if ("C".equalsIgnoreCase(view.forecastDay1)) {

			StringBuilder sb = new StringBuilder();
			ViewHelper.appendCurrentTemp(view.dataSource, sb, "°");
			view.temperatureText = sb.append(view.forecastDay1).toString();

			// The first range uses the real minimum and maximum, e.g. min 12 and max 20 with unit
			// "C" give "12-20°C". The other two ranges are derived from currentTemp alone.
			view.forecastRange1 = view.minTemp + "-" + view.maxTemp + "°" + view.forecastDay1;

			sb = new StringBuilder();

			GeometryHelper.appendLowTemp(view.currentTemp, sb, "-");
			GeometryHelper.appendHighTemp(view.currentTemp, sb, "°");
			// Each range uses a new builder, so no text from the previous range carries over.
			view.forecastRange2 = sb.append(view.forecastDay1).toString();

			sb = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTemp, sb, "-");
			GeometryHelper.appendHighTemp(view.currentTemp, sb, "°");
			view.forecastRange3 = sb.append(view.forecastDay1).toString();

		} else {
			StringBuilder sb = new StringBuilder();
			// For non-Celsius units, the first range passes min and max through
			// GeometryHelper.appendFahrenheit with "-" and "°" as separators, keeping the low-high
			// layout of the Celsius string.
			GeometryHelper.appendFahrenheit(view.minTemp, sb, "-");
			GeometryHelper.appendFahrenheit(view.maxTemp, sb, "°");
			view.forecastRange1 = sb.append(view.forecastDay1).toString();

			sb = new StringBuilder();  
			ViewHelper.appendLowFahrenheit(view.currentTemp, sb, "-");
			AngleMath.appendHighFahrenheit(view.currentTemp, sb, "°");
			view.forecastRange2 = sb.append(view.forecastDay1).toString();

			sb = new StringBuilder();  
			ViewHelper.appendLowFahrenheit(view.currentTemp, sb, "-");
			AngleMath.appendHighFahrenheit(view.currentTemp, sb, "°");
			view.forecastRange3 = sb.append(view.forecastDay1).toString();

			sb = new StringBuilder();
			// The headline is built last in this branch but first in the Celsius branch. The order
			// has no effect, because each string uses its own builder and reads fields already
			// set.
			ViewUtils.appendCurrentFahrenheit(view.dataSource, sb, "°");
			view.temperatureText = sb.append(view.forecastDay1).toString();		}

		this.view.invalidate();
	}

}
