/*
 * One-shot task that loads total and available memory into a RamGaugeView4, derives its percent
 * label and requests a redraw; the view posts it on a Handler after a delay.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class GaugePercentUpdater implements Runnable {
    public final RamGaugeView4 view;

    public GaugePercentUpdater(RamGaugeView4 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.totalMemory = LauncherUtils.getTotalMemory(view.context);
        view.freeMemory = LauncherUtils.getAvailableMemory(view.context);
        view.usedPercent = LayoutHelper.percentOf(view.totalMemory, view.freeMemory, 100L, view.totalMemory);
        // usedPercent is a whole number, so the label never has a fraction, e.g. 58 gives "58%".
        view.percentText = Math.round(view.usedPercent) + "%";
        view.invalidate();
    }
}
