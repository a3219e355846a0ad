package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class UnitUpdateTask implements Runnable {
    public final TemperatureLabelView owner;

    public UnitUpdateTask(TemperatureLabelView owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the label as value, "°" and unit, then invalidates to redraw.
     */
    @Override
    public void run() {
        owner.subtitle = owner.listener.getTempUnit();
        // Matches "C" in any case; other units, including null, use appendConfigValue.
        if ("C".equalsIgnoreCase(owner.subtitle)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendFromSource(owner.listener, builder, "°");
            owner.label = builder.append(owner.subtitle).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendConfigValue(owner.listener, builder, "°");
            owner.label = builder.append(owner.subtitle).toString();
        }
        owner.invalidate();
    }
}
