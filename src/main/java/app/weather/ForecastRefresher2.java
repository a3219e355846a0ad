package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Fills ForecastData's weekday labels and temperature strings from its data source, then
 * invalidates it.
 */
public final class ForecastRefresher2 implements Runnable {
	public final ForecastData view;

	public ForecastRefresher2(ForecastData view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ForecastData view = this.view;
		view.cityText = view.dataSource.getLocationName();
		view.conditionText = view.dataSource.getCondition();
		view.degreeSuffix = view.dataSource.getUnit();
		// columnIndex, colorIndex and rowIndex hold the current, low and high temperatures.
		view.columnIndex = view.dataSource.getTemperature();
		view.colorIndex = view.dataSource.getLowTemperature();
		view.rowIndex = view.dataSource.getHighTemperature();
		// Pattern "EEEE" gives full weekday names. Offsets start at 0 here, not 1.
		view.day1Label = LauncherUtils.formatDateOffset("EEEE", 0);
		view.day2Label = LauncherUtils.formatDateOffset("EEEE", 1);
		view.day3Label = LauncherUtils.formatDateOffset("EEEE", 2);
		// The match ignores case. Null or any other unit uses the else branch.
		if ("C".equalsIgnoreCase(view.degreeSuffix)) {

			StringBuilder sb = new StringBuilder();
			ViewHelper.appendFromSource(view.dataSource, sb, "°");
			view.tempText = sb.append(view.degreeSuffix).toString();

			// Format is low-high, degree sign, unit. For example, low 3, high 9 and unit "C" give
			// "3-9°C".
			view.range1Text = view.colorIndex + "-" + view.rowIndex + "°" + view.degreeSuffix;

			sb = new StringBuilder();

			AngleMath.appendIntAndSeparator(view.columnIndex, sb, "-");
			GeometryHelper.appendFormattedFloat(view.columnIndex, sb, "°");
			view.range2Text = sb.append(view.degreeSuffix).toString();

			sb = new StringBuilder();
			AngleMath.appendIntAndSeparator(view.columnIndex, sb, "-");
			GeometryHelper.appendFormattedFloat(view.columnIndex, sb, "°");
			view.range3Text = sb.append(view.degreeSuffix).toString();

		} else {
			StringBuilder sb = new StringBuilder();
			GeometryHelper.appendFormattedInt(view.colorIndex, sb, "-");
			GeometryHelper.appendFormattedInt(view.rowIndex, sb, "°");
			view.range1Text = sb.append(view.degreeSuffix).toString();

			sb = new StringBuilder();  
			ViewHelper.appendFormattedTime(view.columnIndex, sb, "-");
			AngleMath.appendIntAndSuffix(view.columnIndex, sb, "°");
			view.range2Text = sb.append(view.degreeSuffix).toString();

			sb = new StringBuilder();  
			ViewHelper.appendFormattedTime(view.columnIndex, sb, "-");
			AngleMath.appendIntAndSuffix(view.columnIndex, sb, "°");
			view.range3Text = sb.append(view.degreeSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendConfigValue(view.dataSource, sb, "°");
			// The headline is built last in this branch. The invalidate still follows every
			// assignment.
			view.tempText = sb.append(view.degreeSuffix).toString();		}

		this.view.invalidate();
	}

}
