package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class SummaryUpdateTask implements Runnable {
    public final ForecastCardView owner;

    public SummaryUpdateTask(ForecastCardView owner) {
        this.owner = owner;
    }

    /**
     * Fills city, conditionText and unit from weatherData, then builds cityText as value,
     * "°" and unit.
     */
    @Override
    public void run() {
        owner.city = owner.weatherData.getTempCity();
        owner.conditionText = owner.weatherData.getTempCondition();
        owner.unit = owner.weatherData.getTempUnit();
        // Matches "C" in any case; other units, including null, use appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(owner.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.weatherData, builder, "°");
            owner.cityText = builder.append(owner.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.weatherData, builder, "°");
            owner.cityText = builder.append(owner.unit).toString();
        }
        owner.invalidate();
        owner.invalidate();
    }
}
