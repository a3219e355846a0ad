package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

/**
 * Runnable that refreshes a BatteryRingView6 with the current battery level percentage,
 * converted to angles, and swaps the drawable based on charging status.
 */
public final class TemperatureRefreshTask2 implements Runnable {
    public final BatteryRingView6 target;

    public TemperatureRefreshTask2(final BatteryRingView6 target) { this.target = target; }

    @Override
    public final void run() {
        BatteryRingView6 view = target;
        // The angle is derived from the whole percent into arcSweep
        // with the factor 3.6 (360/100).
        view.percent = (int)LauncherUtils.getBatteryLevelPercent(view.context);
        view.arcSweep = (int) AngleMath.stepToRadians(view.percent, view.percent, view.percent, 3.6);
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        // The icon is swapped on every run, so it tracks the current charging state.
        if(LauncherUtils.isCharging(view.context)){
            view.currentDrawable = view.chargeDrawable;
        }
        else {
            view.currentDrawable = view.dischargeDrawable;
        }
        view.invalidate();
    }
}
