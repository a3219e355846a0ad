package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Refreshes the condition and the unit-suffixed temperature text on a ForecastWeatherView.
 */
public final class SummaryUpdateRunnable implements Runnable {
    public final ForecastWeatherView view;

    public SummaryUpdateRunnable(ForecastWeatherView forecastWeatherView) {
        this.view = forecastWeatherView;
    }

    @Override
    public final void run() {
        this.view.conditionText = this.view.callback.getTempCondition();
        // extraText is read first because both the branch choice and the suffix use it.
        this.view.extraText = this.view.callback.getTempUnit();
        if ("C".equalsIgnoreCase(this.view.extraText)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendFromSource(this.view.callback, builder, "°");
            this.view.unusedText = builder.append(this.view.extraText).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendConfigValue(this.view.callback, builder, "°");
            this.view.unusedText = builder.append(this.view.extraText).toString();
        }

        // Invalidated only after both strings are set.
        this.view.invalidate();
    }
}
