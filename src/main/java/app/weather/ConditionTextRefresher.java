/*
 * Copies the city, condition and unit from the data source into an OutsideTempView, formats its
 * temperature text in the unit's style, and triggers a redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ConditionTextRefresher implements Runnable {
	public final OutsideTempView view;

	public ConditionTextRefresher(OutsideTempView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		OutsideTempView view = this.view;
		view.cityText = view.dataSource.getTempCity();
		view.conditionText = view.dataSource.getTempCondition();
		view.unit = view.dataSource.getTempUnit();
		// "C" matches in any case and uses the Celsius helper. Every other value, including null,
		// uses ViewUtils.appendCurrentFahrenheit. The unit is appended last in both branches.
		if ("C".equalsIgnoreCase(view.unit)) { 
			StringBuilder sb = new StringBuilder();
			ViewHelper.appendCurrentTemp(view.dataSource, sb, "°");
			view.temperatureText = sb.append(view.unit).toString();
		}else{
			
 	     StringBuilder sb = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(view.dataSource, sb, "°");
			view.temperatureText = sb.append(view.unit).toString();
		}
		// Invalidation comes last so the redraw sees all four updated strings together.
		this.view.invalidate();
	}

}
