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
		view.detailText = view.dataSource.getTempUnit();
		// tileWidth holds the low and tileHeight the high temperature.
		view.tileWidth = view.dataSource.getTempMin();
		view.tileHeight = view.dataSource.getTempMax();
		// The Celsius branch concatenates value, degree sign and unit. The other branch casts with
		// (int), which drops any fraction toward zero.
		if ("C".equalsIgnoreCase(view.detailText)) {
			view.highLabel = ((int) view.tileWidth) + "°" + view.detailText;
			view.lowLabel = ((int) view.tileHeight) + "°" + view.detailText;
		
		}else{
			
		StringBuilder sb = new StringBuilder();
			GeometryHelper.appendFormattedInt((int) (view.tileWidth), sb, "°");
			view.highLabel = sb.append(view.detailText).toString();		
			
		        sb = new StringBuilder();
			GeometryHelper.appendFormattedInt((int) (view.tileHeight), sb, "°");
			view.lowLabel = sb.append(view.detailText).toString();		

		}
		this.view.invalidate();
	}

}
