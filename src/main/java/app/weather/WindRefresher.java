package app.weather;

import app.wallpaper.GeometryHelper;

/**
 * Fills TemperatureTileView's city, condition and temperature text, then invalidates it.
 */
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
		view.highLabel = view.dataSource.getTempUnit();
		// tileWidth holds the low and tileHeight the high temperature.
		view.tileWidth = view.dataSource.getTempMin();
		view.tileHeight = view.dataSource.getTempMax();
		// The Celsius branch concatenates value, degree sign and unit. The other branch casts with
		// (int), which drops any fraction toward zero.
		if ("C".equalsIgnoreCase(view.highLabel)) {
			view.highText = (view.tileWidth) + "°" + view.highLabel;
			view.lowText = (view.tileHeight) + "°" + view.highLabel;
		
		}else{
			
		StringBuilder sb = new StringBuilder();
			GeometryHelper.appendFormattedInt((int) (view.tileWidth), sb, "°");
			view.highText = sb.append(view.highLabel).toString();		
			
		        sb = new StringBuilder();
			GeometryHelper.appendFormattedInt((int) (view.tileHeight), sb, "°");
			view.lowText = sb.append(view.highLabel).toString();		

		}
		this.view.invalidate();
	}

}
