package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Fills a DialView's city, condition, unit, min/max and temperature strings from its callback,
 * then redraws.
 */
public final class ForecastDataUpdater implements Runnable {

    public final DialView view;

    public ForecastDataUpdater(DialView view) {
        this.view = view;
    }

    @Override
    public void run() {
        DialView target = this.view;
        target.city = this.view.callback.getCityName();
        // The condition always gets " Outside" appended.
        target.condition = this.view.callback.getTempCondition() + " Outside";
        target.unit = this.view.callback.getTempUnit();
        target.minTemp = this.view.callback.getTempMin();
        target.maxTemp = this.view.callback.getTempMax();

        // Low and high are built the same way in both branches, as value + "°" + unit. Only the
        // current temperature source differs: appendFromSource for "C" in any case,
        // appendConfigValue otherwise, null included.
        if ("C".equalsIgnoreCase(this.view.unit)) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendFromSource(this.view.callback, sb, "°");
            this.view.temperature = sb.append(this.view.unit).toString();

            this.view.low = this.view.minTemp + "°" + this.view.unit;
            this.view.high = this.view.maxTemp + "°" + this.view.unit;
        } else {
            this.view.low = this.view.minTemp + "°" + this.view.unit;
            this.view.high = this.view.maxTemp + "°" + this.view.unit;

            StringBuilder sb = new StringBuilder();
            ViewUtils.appendConfigValue(this.view.callback, sb, "°");
            this.view.temperature = sb.append(this.view.unit).toString();
        }

        this.view.invalidate();
    }
}
