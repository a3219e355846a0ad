package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Reloads city, condition and temperature text from the listener into the cloud widget, then
 * redraws it.
 */
public final class ConditionTextRunnable implements Runnable {

    public final ConditionView target;

    public ConditionTextRunnable(ConditionView view) {
        this.target = view;
    }

    @Override
    public final void run() {
        this.target.city = this.target.listener.getTempCity();
        this.target.condition = this.target.listener.getTempCondition();
        // unit holds the temperature unit and is appended after the degree text.
        this.target.unit = this.target.listener.getTempUnit();

        // This check is null-safe. Any unit other than "C" uses appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(this.target.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.target.listener, builder, "\u00b0");
            this.target.temperature = builder.append(this.target.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.target.listener, builder, "\u00b0");
            this.target.temperature = builder.append(this.target.unit).toString();
        }
        this.target.invalidate();
    }
}
