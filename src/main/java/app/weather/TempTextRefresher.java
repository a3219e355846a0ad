/*
 * Refreshes a ForecastView8 with four weekday labels for offsets 1 to 4, the city, the unit, the
 * current temperature, a headline label and four range strings, then invalidates the view. A unit
 * of "C" in any case uses plain concatenation and GeometryHelper's low and high helpers. Any other
 * unit uses the Fahrenheit helpers.
 */
package app.weather;

import java.util.Objects;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/**
 * Fills a ForecastView8's weekday labels and temperature strings from its data source, then
 * invalidates it.
 */
public final class TempTextRefresher implements Runnable {
	public final ForecastView8 view;

	public TempTextRefresher(ForecastView8 view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ForecastView8 view = this.view;
		// requireNonNull throws a NullPointerException at once if the field is null, before any
		// label is written.
		Objects.requireNonNull(view);

		// The fields dayTue to dayFri take offsets 1 to 4 from formatDateOffset, whatever weekday
		// those offsets produce.
		view.dayTue = LauncherUtils.formatDateOffset("EEE", 1);
		view.dayWed = LauncherUtils.formatDateOffset("EEE", 2);
		view.dayThu = LauncherUtils.formatDateOffset("EEE", 3);
		view.dayFri = LauncherUtils.formatDateOffset("EEE", 4);
		view.cityLabel = view.dataSource.getTempCity();
		view.tempUnit = view.dataSource.getTempUnit();
		// The single temperature is kept in currentTemp and reused for the headline and every range
		// string below.
		view.currentTemp = view.dataSource.getTempCurrent();
		if ("C".equalsIgnoreCase(view.tempUnit)) {
			// The Celsius headline is plain concatenation. A currentTemp of 7 with unit "c" gives
			// "7°c", keeping the unit exactly as the source returned it.
			view.cityTemp = view.currentTemp + "°" + view.tempUnit;

			// Each range starts from a fresh builder. rangeWed, rangeThu, rangeFri and rangeSat
			// all receive the same calls on the same value, so they hold the same string.
			StringBuilder Sreturn = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTemp, Sreturn, "-");
			GeometryHelper.appendHighTemp(view.currentTemp, Sreturn, "°");
			view.rangeWed = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTemp, Sreturn, "-");
			GeometryHelper.appendHighTemp(view.currentTemp, Sreturn, "°");
			view.rangeThu = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTemp, Sreturn, "-");
			GeometryHelper.appendHighTemp(view.currentTemp, Sreturn, "°");
			view.rangeFri = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			GeometryHelper.appendLowTemp(view.currentTemp, Sreturn, "-");
			GeometryHelper.appendHighTemp(view.currentTemp, Sreturn, "°");
			view.rangeSat = Sreturn.append(view.tempUnit).toString();
		} else {

			StringBuilder Sreturn = new StringBuilder();
			// For non-Celsius units, the headline also goes through a helper,
			// GeometryHelper.appendFahrenheit, with "°" as the separator, instead of raw
			// concatenation.
			GeometryHelper.appendFahrenheit(view.currentTemp, Sreturn, "°");
			view.cityTemp = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			// The Fahrenheit ranges pair ViewHelper.appendLowFahrenheit with
			// AngleMath.appendHighFahrenheit, with "-" and "°" as separators, and append the unit
			// last.
			ViewHelper.appendLowFahrenheit(view.currentTemp, Sreturn, "-");
			AngleMath.appendHighFahrenheit(view.currentTemp, Sreturn, "°");
			view.rangeWed = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			ViewHelper.appendLowFahrenheit(view.currentTemp, Sreturn, "-");
			AngleMath.appendHighFahrenheit(view.currentTemp, Sreturn, "°");
			view.rangeThu = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			ViewHelper.appendLowFahrenheit(view.currentTemp, Sreturn, "-");
			AngleMath.appendHighFahrenheit(view.currentTemp, Sreturn, "°");
			view.rangeFri = Sreturn.append(view.tempUnit).toString();

			Sreturn = new StringBuilder();
			ViewHelper.appendLowFahrenheit(view.currentTemp, Sreturn, "-");
			AngleMath.appendHighFahrenheit(view.currentTemp, Sreturn, "°");
			view.rangeSat = Sreturn.append(view.tempUnit).toString();
		}

		// The redraw is requested only after all labels and ranges are filled.
		this.view.invalidate();
	}

}
