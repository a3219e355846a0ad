package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

/**
 * Runnable that refreshes a BatteryBarView6 with the current battery level percentage and
 * charging status, then triggers a redraw.
 */
public final class LevelRefreshTask implements Runnable {
    public final BatteryBarView6 target;

    public LevelRefreshTask(final BatteryBarView6 target) { this.target = target; }

    @Override
    public final void run() {
        BatteryBarView6 view = target;
        // The level is truncated to an int, so 57.9 is stored and shown as 57.
        view.percent = (int)LauncherUtils.getBatteryLevelPercent(view.context);
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), (int)view.percent, "%");
        // The status text is picked fresh on every run, so it follows plugging and unplugging.
        if(LauncherUtils.isCharging(view.context)){
            view.chargingText = view.chargingLabel;
        }
        else {
            view.chargingText = view.dischargingLabel;
        }
        view.invalidate();
    }
}
