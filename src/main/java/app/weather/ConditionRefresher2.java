/*
 * Copies the city, condition and unit from the view's data source into a CloudDayView, builds its
 * temperature label in the matching format, and asks the view to redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ConditionRefresher2 implements Runnable {
	public final CloudDayView view;

	public ConditionRefresher2(CloudDayView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CloudDayView view = this.view;
		view.cityName = view.dataSource.getTempCity();
		view.condition = view.dataSource.getTempCondition();
		view.unit = view.dataSource.getTempUnit();
		// Only "C" in any case picks the Celsius helper. Any other unit, including null, takes the
		// Fahrenheit branch. In both branches the unit text is appended after the "°" sign.
		if ("C".equalsIgnoreCase(view.unit)) {
			StringBuilder sb = new StringBuilder();
			ViewHelper.appendCurrentTemp(view.dataSource, sb, "°");
			view.cityTemp = sb.append(view.unit).toString();
		}else{
        StringBuilder builder = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(view.dataSource, builder, "°");
			view.cityTemp = builder.append(view.unit).toString();	
		}
		// The view is invalidated after every field is set, so the next draw sees the full set of
		// new labels.
		this.view.invalidate();
	}

}
