/*
 * Fills a WeatherView2 with city, condition, unit and a temperature label from its dataSource,
 * then invalidates it. WeatherView2 posts this task through a Handler 350 ms after construction
 * and on each refresh.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherViewTask implements Runnable {
    public final WeatherView2 owner;

    public WeatherViewTask(WeatherView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.dataSource.getTempCity();
        owner.condition = owner.dataSource.getTempCondition();
        owner.unit = owner.dataSource.getTempUnit();
        // Matches "C" in any case; every other unit, null included, goes through
        // appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.dataSource, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.dataSource, builder, "°");
            owner.temperature = builder.append(owner.unit).toString();
        }
        // invalidate makes onDraw pick up the new strings on the next frame.
        owner.invalidate();
    }
}
