/*
 * Refreshes a TemperatureTileView with city, condition and unit text, plus low and high labels
 * built from the data source's minimum and maximum, then invalidates it.
 */
package app.weather;

import app.wallpaper.GeometryHelper;

public final class WindRefresher implements Runnable {
	public final TemperatureTileView view;

	public WindRefresher(TemperatureTileView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		TemperatureTileView view = this.view;
		view.cityText = view.dataSource.getTempCity();
		view.conditionText = view.dataSource.getTempCondition();
		view.unitText = view.dataSource.getTempUnit();
		view.lowTemp = view.dataSource.getTempMin();
		view.highTemp = view.dataSource.getTempMax();
		if ("C".equalsIgnoreCase(view.unitText)) {
			// The (int) cast drops any fraction toward zero, so 12.7 gives "12°C" and -3.6 gives
			// "-3°C".
			view.lowTempLabel = ((int) view.lowTemp) + "°" + view.unitText;
			view.highTempLabel = ((int) view.highTemp) + "°" + view.unitText;
		
		}else{
			
		StringBuilder sb = new StringBuilder();
			// Other units send both values, cast to int, through GeometryHelper.appendFahrenheit
			// with "°", then append the unit text.
			GeometryHelper.appendFahrenheit((int) (view.lowTemp), sb, "°");
			view.lowTempLabel = sb.append(view.unitText).toString();		
			
		        sb = new StringBuilder();
			GeometryHelper.appendFahrenheit((int) (view.highTemp), sb, "°");
			view.highTempLabel = sb.append(view.unitText).toString();		

		}
		// Redraw is requested after both labels are set, so low and high always appear updated
		// together.
		this.view.invalidate();
	}

}
