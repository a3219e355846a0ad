/*
 * Refreshes a ForecastWidget2 from its listener with six weekday labels, the city, the condition,
 * a unit suffix, current/min/max labels and six day ranges, then invalidates the view. The three
 * readings are fetched once into locals, and every numeric label is derived from them. A unit of
 * "C" in any case formats the raw readings. Any other unit converts the current reading with
 * LauncherUtils.toFahrenheit and routes min and max through GeometryHelper.appendFahrenheit.
 */
package app.weather;

import java.util.Objects;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class TempUnitRefresher implements Runnable {
	public final ForecastWidget2 view;

	public TempUnitRefresher(ForecastWidget2 view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ForecastWidget2 view = this.view;
		// requireNonNull fails at once with a NullPointerException if the field is null, before
		// any label is touched.
		Objects.requireNonNull(view);

		// The labels use the pattern "EEE" with day offsets 1 to 6. Offset 0 is not requested.
		view.label1 = LauncherUtils.formatDateOffset("EEE", 1);
		view.label2 = LauncherUtils.formatDateOffset("EEE", 2);
		view.label3 = LauncherUtils.formatDateOffset("EEE", 3);
		view.label4 = LauncherUtils.formatDateOffset("EEE", 4);
		view.label5 = LauncherUtils.formatDateOffset("EEE", 5);
		view.label6 = LauncherUtils.formatDateOffset("EEE", 6);
		view.cityName = view.listener.getTempCity();
		view.condition = view.listener.getTempCondition();
		view.unitSuffix = view.listener.getTempUnit();

		// Each reading is fetched from the listener once, so every string built below in this run
		// comes from the same three values.
		int currentTemperature = view.listener.getTempCurrent();
		int minTemperature = view.listener.getTempMin();
		int maxTemperature = view.listener.getTempMax();

		if ("C".equalsIgnoreCase(view.unitSuffix)) {

			// newBuilderWith starts a builder from the value and "°", and the unit suffix is
			// appended to give each of the three labels.
			view.current = WaveMath.newBuilderWith(currentTemperature, "°").append(view.unitSuffix).toString();
			view.min = WaveMath.newBuilderWith(minTemperature, "°").append(view.unitSuffix).toString();
			view.max = WaveMath.newBuilderWith(maxTemperature, "°").append(view.unitSuffix).toString();

			StringBuilder sb = new StringBuilder();
			// appendTempRange receives the current temperature as both ends of the range. Because
			// all six days repeat this identical call, the six ranges come out equal.
			ViewUtils.appendTempRange(currentTemperature, sb, "-", currentTemperature, "°");
			view.day1Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(currentTemperature, sb, "-", currentTemperature, "°");
			view.day2Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(currentTemperature, sb, "-", currentTemperature, "°");
			view.day3Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(currentTemperature, sb, "-", currentTemperature, "°");
			view.day4Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(currentTemperature, sb, "-", currentTemperature, "°");
			view.day5Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(currentTemperature, sb, "-", currentTemperature, "°");
			view.day6Range = sb.append(view.unitSuffix).toString();

		} else {
			// In this branch only the current temperature goes through toFahrenheit. Min and max
			// are formatted from the raw listener values.
			int converted = LauncherUtils.toFahrenheit(currentTemperature);
			// The converted value feeds both the headline and every day range, so toFahrenheit
			// runs once per refresh.
			view.current = WaveMath.newBuilderWith(converted, "°").append(view.unitSuffix).toString();

			StringBuilder sb = new StringBuilder();
			GeometryHelper.appendFahrenheit(minTemperature, sb, "°");
			view.min = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			GeometryHelper.appendFahrenheit(maxTemperature, sb, "°");
			view.max = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			// As in the Celsius branch, each day range uses one value for both ends, here the
			// converted current temperature.
			ViewUtils.appendTempRange(converted, sb, "-", converted, "°");
			view.day1Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(converted, sb, "-", converted, "°");
			view.day2Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(converted, sb, "-", converted, "°");
			view.day3Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(converted, sb, "-", converted, "°");
			view.day4Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(converted, sb, "-", converted, "°");
			view.day5Range = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendTempRange(converted, sb, "-", converted, "°");
			view.day6Range = sb.append(view.unitSuffix).toString();
		}

		// Invalidation comes after all fifteen string fields are written.
		this.view.invalidate();
	}

}
