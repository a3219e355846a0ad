/*
 * Refreshes a WeatherView7's weather fields when run. It copies the current temperature, city,
 * condition and unit from the view's preferences and names the next four days. It then builds the
 * current temperature text and four day-range strings for the chosen unit, and invalidates the
 * view so the next draw uses them. It keeps no state of its own apart from the target view, and
 * writes straight into that view's public fields.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class WeatherUpdater3 implements Runnable {

	public final WeatherView7 widget;

	public WeatherUpdater3(WeatherView7 widget) {
		this.widget = widget;
	}

	@Override
	public final void run() {
		// Read first, since every range below is built from this one value.
		widget.currentTempValue = widget.listener.getTempCurrent();

		widget.cityName = widget.listener.getTempCity();
		widget.conditionText = widget.listener.getTempCondition();
		widget.tempUnit = widget.listener.getTempUnit();

		// Day names use pattern EEE with offsets 1 to 4 from today, so today itself is not among
		// them.
		widget.dayOneName = LauncherUtils.formatDateOffset("EEE", 1);
		widget.dayTwoName = LauncherUtils.formatDateOffset("EEE", 2);
		widget.dayThreeName = LauncherUtils.formatDateOffset("EEE", 3);
		widget.dayFourName = LauncherUtils.formatDateOffset("EEE", 4);

		// Any unit other than C, case ignored, including an empty unit, uses the Fahrenheit
		// helpers; each range passes "-" with the low value and the degree sign with the high
		// value, then appends the unit.
		if ("C".equalsIgnoreCase(widget.tempUnit)) {
			StringBuilder currentTempBuilder = new StringBuilder();
			ViewHelper.appendCurrentTemp(widget.listener, currentTempBuilder,
					"\u00B0");
			currentTempBuilder.append(widget.tempUnit);
			widget.currentTemp = currentTempBuilder.toString();

			// All four day ranges are built from the same currentTempValue with identical calls.
			StringBuilder dayOneRangeBuilder = new StringBuilder();
			GeometryHelper.appendLowTemp(widget.currentTempValue, dayOneRangeBuilder, "-");
			GeometryHelper.appendHighTemp(widget.currentTempValue,
					dayOneRangeBuilder, "\u00B0");
			dayOneRangeBuilder.append(widget.tempUnit);
			widget.dayOneRange = dayOneRangeBuilder.toString();

			StringBuilder dayTwoRangeBuilder = new StringBuilder();
			GeometryHelper.appendLowTemp(widget.currentTempValue, dayTwoRangeBuilder, "-");
			GeometryHelper.appendHighTemp(widget.currentTempValue,
					dayTwoRangeBuilder, "\u00B0");
			dayTwoRangeBuilder.append(widget.tempUnit);
			widget.dayTwoRange = dayTwoRangeBuilder.toString();

			StringBuilder dayThreeRangeBuilder = new StringBuilder();
			GeometryHelper.appendLowTemp(widget.currentTempValue, dayThreeRangeBuilder, "-");
			GeometryHelper.appendHighTemp(widget.currentTempValue,
					dayThreeRangeBuilder, "\u00B0");
			dayThreeRangeBuilder.append(widget.tempUnit);
			widget.dayThreeRange = dayThreeRangeBuilder.toString();

			StringBuilder dayFourRangeBuilder = new StringBuilder();
			GeometryHelper.appendLowTemp(widget.currentTempValue, dayFourRangeBuilder, "-");
			GeometryHelper.appendHighTemp(widget.currentTempValue,
					dayFourRangeBuilder, "\u00B0");
			dayFourRangeBuilder.append(widget.tempUnit);
			widget.dayFourRange = dayFourRangeBuilder.toString();

		} else {
			// The current text comes from the listener directly, while the ranges use the stored
			// currentTempValue.
			StringBuilder currentTempBuilder = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(widget.listener, currentTempBuilder,
					"\u00B0");
			currentTempBuilder.append(widget.tempUnit);
			widget.currentTemp = currentTempBuilder.toString();

			StringBuilder dayOneRangeBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(widget.currentTempValue,
					dayOneRangeBuilder, "-");
			AngleMath.appendHighFahrenheit(widget.currentTempValue, dayOneRangeBuilder, "\u00B0");
			dayOneRangeBuilder.append(widget.tempUnit);
			widget.dayOneRange = dayOneRangeBuilder.toString();

			StringBuilder dayTwoRangeBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(widget.currentTempValue,
					dayTwoRangeBuilder, "-");
			AngleMath.appendHighFahrenheit(widget.currentTempValue, dayTwoRangeBuilder, "\u00B0");
			dayTwoRangeBuilder.append(widget.tempUnit);
			widget.dayTwoRange = dayTwoRangeBuilder.toString();

			StringBuilder dayThreeRangeBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(widget.currentTempValue,
					dayThreeRangeBuilder, "-");
			AngleMath.appendHighFahrenheit(widget.currentTempValue, dayThreeRangeBuilder,
					"\u00B0");
			dayThreeRangeBuilder.append(widget.tempUnit);
			widget.dayThreeRange = dayThreeRangeBuilder.toString();

			StringBuilder dayFourRangeBuilder = new StringBuilder();
			ViewHelper.appendLowFahrenheit(widget.currentTempValue,
					dayFourRangeBuilder, "-");
			AngleMath.appendHighFahrenheit(widget.currentTempValue, dayFourRangeBuilder, "\u00B0");
			dayFourRangeBuilder.append(widget.tempUnit);
			widget.dayFourRange = dayFourRangeBuilder.toString();
		}

		// Every field is assigned before invalidate, so the redraw it schedules sees a complete
		// set; invalidate belongs on the UI thread, so this runnable must run there.
		widget.invalidate();
	}
}
