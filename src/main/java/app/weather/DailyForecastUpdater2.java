/*
 * Refreshes a WeatherView4 from its host: four weekday labels, the city, the condition, and the
 * current, minimum and maximum temperatures. It also sets the slide offset, which positions a
 * marker along holder.baseline. slideDirection holds the current temperature and is capped before
 * it is shown. The method ends with invalidate so the view redraws.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

public final class DailyForecastUpdater2 implements Runnable {
	public final WeatherView4 holder;

	public DailyForecastUpdater2(WeatherView4 holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// All four labels use the same "EEE" pattern and differ only in the offset, 1 to 4.
		holder.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
		holder.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
		holder.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
		holder.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
		holder.city = holder.host.getTempCity();
		holder.condition = holder.host.getTempCondition();
		holder.unit = holder.host.getTempUnit();
		holder.slideDirection = holder.host.getTempCurrent();
		holder.minTemp = holder.host.getTempMin();
		holder.maxTemp = holder.host.getTempMax();
		if ("C".equalsIgnoreCase(holder.unit)) {
			// Celsius maps 0..60 onto 0..baseline: 30 with baseline 200 gives 100. Above 60, the
			// value is capped at 60 and the offset becomes the full baseline. Below 0, slideOffset
			// keeps its earlier value, but the negative reading is still shown.
			if(holder.slideDirection > 60){
				holder.slideDirection = 60;
				holder.slideOffset = holder.baseline * 60 / 60;
			}else if (holder.slideDirection >=0){
				holder.slideOffset =  holder.slideDirection * holder.baseline / 60;
			}
			holder.temperature = holder.slideDirection + "°" + holder.unit;
			holder.range = holder.minTemp + "-" + holder.maxTemp + "°" + holder.unit;
		} else {
			// Other units scale the toFahrenheit value over 0..120. Past 120 the shown reading
			// becomes 120. A negative scaled value leaves slideOffset unchanged.
			if(LauncherUtils.toFahrenheit(holder.slideDirection) > 120){
				holder.slideDirection = 120;
				holder.slideOffset = LauncherUtils.toFahrenheit(120) * holder.baseline / 120;
			}else if(LauncherUtils.toFahrenheit(holder.slideDirection)>= 0){
				holder.slideOffset =  LauncherUtils.toFahrenheit(holder.slideDirection) * holder.baseline / 120;
			}
			StringBuilder temperatureBuilder = new StringBuilder();
			GeometryHelper.appendFahrenheit(holder.slideDirection, temperatureBuilder, "°");
			holder.temperature = temperatureBuilder.append(holder.unit).toString();
			StringBuilder rangeBuilder = new StringBuilder();
			GeometryHelper.appendFahrenheit(holder.minTemp, rangeBuilder, "-");
			GeometryHelper.appendFahrenheit(holder.maxTemp, rangeBuilder, "°");
			holder.range = rangeBuilder.append(holder.unit).toString();
		}
		holder.invalidate();
	}
}
