/*
 * Refreshes a WeatherForecastView3 from its settings object: city, condition and unit text,
 * weekday labels for offsets 1 to 3, the current temperature label and three range strings. The
 * unit decides which helpers format the numbers: Celsius helpers for "C" in any case, Fahrenheit
 * helpers otherwise. The view is invalidated only after every field is written.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class DayForecastRefresher implements Runnable {
	public final WeatherForecastView3 view;

	public DayForecastRefresher(WeatherForecastView3 view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeatherForecastView3 view = this.view;

		view.cityName = view.settings.getTempCity();
		view.currentCondition = view.settings.getTempCondition();
		view.degreeUnit = view.settings.getTempUnit();
		// The labels use the pattern "EEE" with day offsets 1, 2 and 3. No label is requested for
		// offset 0.
		view.day1Label = LauncherUtils.formatDateOffset("EEE", 1);
		view.day2Label = LauncherUtils.formatDateOffset("EEE", 2);
		view.day3Label = LauncherUtils.formatDateOffset("EEE", 3);
		// The current temperature is stored in currentTempValue and reused for all three range strings.
		view.currentTempValue = view.settings.getTempCurrent();
		if ("C".equalsIgnoreCase(view.degreeUnit)) {

			StringBuilder sb = new StringBuilder();
			ViewHelper.appendCurrentTemp(view.settings, sb, "°");
			// The headline is the helper's output followed by the unit text, so the unit appears
			// exactly as the settings returned it.
			view.currentTemp = sb.append(view.degreeUnit).toString();

			// Each range gets a fresh builder. The helpers are given the "-" and "°" separators,
			// and the unit is appended at the end. For a given reading, range1, range2 and range3
			// are built by identical calls and so hold equal strings.
			sb = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTempValue, sb, "-");
			GeometryHelper.appendHighTemp(view.currentTempValue, sb, "°");
			view.range1 = sb.append(view.degreeUnit).toString();

			sb = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTempValue, sb, "-");
			GeometryHelper.appendHighTemp(view.currentTempValue, sb, "°");
			view.range2 = sb.append(view.degreeUnit).toString();

			sb = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTempValue, sb, "-");
			GeometryHelper.appendHighTemp(view.currentTempValue, sb, "°");
			view.range3 = sb.append(view.degreeUnit).toString();

		} else {

			StringBuilder sb = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(view.settings, sb, "°");
			// The Fahrenheit headline comes from ViewUtils.appendCurrentFahrenheit, which reads
			// the settings object directly rather than currentTempValue.
			view.currentTemp = sb.append(view.degreeUnit).toString();

			sb = new StringBuilder();  
			// Low and high come from ViewHelper.appendLowFahrenheit and
			// AngleMath.appendHighFahrenheit. Both are fed the same currentTempValue, and the unit
			// is appended last, as in the Celsius branch.
			ViewHelper.appendLowFahrenheit(view.currentTempValue, sb, "-");
			AngleMath.appendHighFahrenheit(view.currentTempValue, sb, "°");
			view.range1 = sb.append(view.degreeUnit).toString();

			sb = new StringBuilder();  
			ViewHelper.appendLowFahrenheit(view.currentTempValue, sb, "-");
			AngleMath.appendHighFahrenheit(view.currentTempValue, sb, "°");
			view.range2 = sb.append(view.degreeUnit).toString();
			
			sb = new StringBuilder();  
			ViewHelper.appendLowFahrenheit(view.currentTempValue, sb, "-");
			AngleMath.appendHighFahrenheit(view.currentTempValue, sb, "°");
			view.range3 = sb.append(view.degreeUnit).toString();
		}

		// Redraw is requested only after the headline and all three ranges are filled, so no frame
		// shows a half-updated set.
		this.view.invalidate();
	}

}
