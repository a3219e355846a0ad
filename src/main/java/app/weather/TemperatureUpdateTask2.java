package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class TemperatureUpdateTask2 implements Runnable {

	public final WeatherModel owner;

	public TemperatureUpdateTask2(final WeatherModel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.city = owner.dataSource.getCity();
		owner.condition = owner.dataSource.getCondition();
		owner.extraText = owner.dataSource.getTemperatureUnit();
		if ("C".equalsIgnoreCase(owner.extraText)) {
			StringBuilder builder = new StringBuilder();
			ViewHelper.appendFromSource(owner.dataSource, builder, "\u00b0");
			owner.temperature = builder.append(owner.extraText).toString();
		} else {
			StringBuilder builder = new StringBuilder();
			ViewUtils.appendConfigValue(owner.dataSource, builder, "\u00b0");
			owner.temperature = builder.append(owner.extraText).toString();
		}
		owner.invalidate();
	}
}
