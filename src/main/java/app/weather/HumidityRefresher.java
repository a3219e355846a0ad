/*
 * Copies the city, condition and unit from a WeatherWidget6's listener into the view, builds its
 * temperature text in the unit's format, and requests a redraw.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class HumidityRefresher implements Runnable {
	public final WeatherWidget6 view;

	public HumidityRefresher(WeatherWidget6 view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeatherWidget6 view = this.view;

		view.city = view.listener.getTempCity();
		view.condition = view.listener.getTempCondition();
		view.unit = view.listener.getTempUnit();
		// Any casing of "C" selects ViewHelper.appendCurrentTemp. Every other unit, including
		// null, goes to the Fahrenheit helper. The unit is appended after the "°" either way.
		if ("C".equalsIgnoreCase(view.unit)) { 
			StringBuilder sb = new StringBuilder();
			ViewHelper.appendCurrentTemp(view.listener, sb, "°");
			view.temperature = sb.append(view.unit).toString();
		}else{
			
 	     StringBuilder sb = new StringBuilder();
			ViewUtils.appendCurrentFahrenheit(view.listener, sb, "°");
			view.temperature = sb.append(view.unit).toString();
		}
		// Invalidation follows the last field write, so the redraw uses the full new set of
		// strings.
		this.view.invalidate();
	}

}
