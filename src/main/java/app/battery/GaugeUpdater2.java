/*
 * One-shot Runnable that copies the battery percent into an ArcGaugeView, builds label from it
 * with a "%" suffix, and requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class GaugeUpdater2 implements Runnable {
    public final ArcGaugeView view;

    public GaugeUpdater2(ArcGaugeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.percent = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.label = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        view.invalidate();
    }
}
